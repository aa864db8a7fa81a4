package com.sollemex.cubelivewallpaper;

import android.opengl.GLU;
import android.opengl.Matrix;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * The parts of GLU that MyRenderer needs, keeping the orientation of the last view set so that
 * successive drags add up.
 */
public class Miniglu {

	private static Quaternion orientation = new Quaternion(0.0, 0.0, 0.0, 1.0);

	/** The rotation of the last view set by gluLookAt, world to eye; identity before any. */
	public static Quaternion gluGetOrientation() {
		return orientation;
	}

	/** Multiplies the current matrix by the view from the eye towards the centre, as GLU does. */
	public static void gluLookAt(GL10 gl, float eyeX, float eyeY, float eyeZ, float centerX,
			float centerY, float centerZ, float upX, float upY, float upZ) {
		float[] view = new float[16];
		Matrix.setLookAtM(view, 0, eyeX, eyeY, eyeZ, centerX, centerY, centerZ, upX, upY, upZ);
		gl.glMultMatrixf(view, 0);
		// the rotation part of the column-major view matrix, row by row
		orientation = fromMatrix(new float[][] { { view[0], view[4], view[8] },
				{ view[1], view[5], view[9] }, { view[2], view[6], view[10] } });
	}

	/**
	 * Writes the window position of (x, y, z) under the current modelview, projection and
	 * viewport to out[0..2].
	 */
	public static void gluGetScreenLocation(GL10 gl, float x, float y, float z, float radius,
			boolean visible, float[] out) {
		GL11 gl11 = (GL11) gl;
		float[] modelview = new float[16];
		float[] projection = new float[16];
		int[] viewport = new int[4];
		gl11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelview, 0);
		gl11.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projection, 0);
		gl11.glGetIntegerv(GL11.GL_VIEWPORT, viewport, 0);
		GLU.gluProject(x, y, z, modelview, 0, projection, 0, viewport, 0, out, 0);
	}

	/** The unit quaternion whose toMatrix() is the rotation matrix m. */
	private static Quaternion fromMatrix(float[][] m) {
		double trace = m[0][0] + m[1][1] + m[2][2];
		if (trace > 0) {
			double s = 2 * Math.sqrt(trace + 1);
			return new Quaternion((m[2][1] - m[1][2]) / s, (m[0][2] - m[2][0]) / s, (m[1][0] - m[0][1]) / s, s / 4);
		} else if (m[0][0] > m[1][1] && m[0][0] > m[2][2]) {
			double s = 2 * Math.sqrt(1 + m[0][0] - m[1][1] - m[2][2]);
			return new Quaternion(s / 4, (m[0][1] + m[1][0]) / s, (m[0][2] + m[2][0]) / s, (m[2][1] - m[1][2]) / s);
		} else if (m[1][1] > m[2][2]) {
			double s = 2 * Math.sqrt(1 + m[1][1] - m[0][0] - m[2][2]);
			return new Quaternion((m[0][1] + m[1][0]) / s, s / 4, (m[1][2] + m[2][1]) / s, (m[0][2] - m[2][0]) / s);
		}
		double s = 2 * Math.sqrt(1 + m[2][2] - m[0][0] - m[1][1]);
		return new Quaternion((m[0][2] + m[2][0]) / s, (m[1][2] + m[2][1]) / s, s / 4, (m[1][0] - m[0][1]) / s);
	}
}
