package com.sollemex.cubelivewallpaper;

/**
 * A point or direction in 3D.
 */
public class Vector3 {
	public double x;
	public double y;
	public double z;

	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The distance between the points a and b. */
	public double Vector3Distance(Vector3 a, Vector3 b) {
		double dx = a.x - b.x;
		double dy = a.y - b.y;
		double dz = a.z - b.z;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
