package com.sollemex.cubelivewallpaper;

/**
 * A rotation as the unit quaternion xi + yj + zk + w.
 */
public class Quaternion {
	public double x;
	public double y;
	public double z;
	public double w;

	public Quaternion(double x, double y, double z, double w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/** The product this * q, as a new quaternion: q's rotation is applied first. */
	public Quaternion mulThis(Quaternion q) {
		return new Quaternion(w * q.x + x * q.w + y * q.z - z * q.y,
				w * q.y - x * q.z + y * q.w + z * q.x,
				w * q.z + x * q.y - y * q.x + z * q.w,
				w * q.w - x * q.x - y * q.y - z * q.z);
	}

	/** The 3x3 rotation matrix, row by row, that turns a column vector as this quaternion does. */
	public float[][] toMatrix() {
		return new float[][] {
				{ (float) (1 - 2 * (y * y + z * z)), (float) (2 * (x * y - z * w)), (float) (2 * (x * z + y * w)) },
				{ (float) (2 * (x * y + z * w)), (float) (1 - 2 * (x * x + z * z)), (float) (2 * (y * z - x * w)) },
				{ (float) (2 * (x * z - y * w)), (float) (2 * (y * z + x * w)), (float) (1 - 2 * (x * x + y * y)) } };
	}

	public float[][] tranposeMatrix(float[][] m) {
		float[][] t = new float[3][3];
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				t[col][row] = m[row][col];
			}
		}
		return t;
	}

	/** m times the column vector v. */
	public Vector3 Matrix3MultiplyVector3(float[][] m, Vector3 v) {
		return new Vector3(m[0][0] * v.x + m[0][1] * v.y + m[0][2] * v.z,
				m[1][0] * v.x + m[1][1] * v.y + m[1][2] * v.z,
				m[2][0] * v.x + m[2][1] * v.y + m[2][2] * v.z);
	}
}
