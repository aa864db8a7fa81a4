/*
 * Calls MyRenderer's GL callbacks directly with a recording GL object and reads back the arguments
 * of each call. The tests check that the stored theme chooses the uploaded texture, that the
 * stored speed sets the per-frame spin, and that drags move the eye round the cube at a fixed
 * distance. They also check the quaternion rules the orbit relies on: which factor turns first,
 * that the transpose undoes a turn, and the orientation Miniglu keeps from the last gluLookAt.
 */
package com.sollemex.cubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.londonolympics2012.cube.objects.Cube;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyRendererTest {
	private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
	private final MyRenderer renderer = new MyRenderer(RuntimeEnvironment.getApplication());
	private final RecordingGL gl = new RecordingGL();

	private void startSurface() {
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 480, 800);
	}

	@Test
	public void storedThemePicksTheTextureThatTheCubeIsDrawnWith() {
		// The expected red, green and blue of the first texel for themes 0, 1 and 2. Argument 8 of
		// glTexImage2D is the pixel buffer, which Cube fills red, green, blue, alpha, and & 0xff
		// reads each signed byte as 0 to 255.
		int[][] colours = { { 255, 105, 180 }, { 255, 220, 0 }, { 0, 160, 60 } };
		for (int theme = 0; theme < 3; theme++) {
			preferences.setTheme_controler(theme);
			// Clearing first makes get(0) below this round's upload.
			gl.clear();
			startSurface();
			ByteBuffer pixels = (ByteBuffer) gl.calls("glTexImage2D").get(0)[8];
			for (int channel = 0; channel < 3; channel++) {
				assertEquals(colours[theme][channel], pixels.get(channel) & 0xff);
			}
		}
		gl.clear();
		renderer.onDrawFrame(gl.gl);
		// RecordingGL hands out texture name 1, so the frame is expected to bind the texture just
		// uploaded.
		assertEquals(1, gl.calls("glBindTexture").get(0)[1]);
		// 24 vertices of 3 floats each.
		assertEquals(72, ((FloatBuffer) gl.calls("glVertexPointer").get(0)[3]).capacity());
		List<Object[]> faces = gl.calls("glDrawArrays");
		for (int face = 0; face < 6; face++) {
			assertEquals(GL10.GL_TRIANGLE_STRIP, faces.get(face)[0]);
			assertEquals(face * 4, faces.get(face)[1]);
			assertEquals(4, faces.get(face)[2]);
		}
	}

	@Test
	public void storedSpeedSetsTheXSpin() {
		preferences.setSpeed_controler(6);
		startSurface();
		gl.clear();
		renderer.onDrawFrame(gl.gl);
		renderer.onDrawFrame(gl.gl);
		// Rotations 0 to 2 belong to the first frame and 3 to 5 to the second, so each difference
		// below is one frame's step.
		List<Object[]> rotations = gl.calls("glRotatef");
		// three turns a frame: about x, y and z
		assertEquals(3.0f, (Float) rotations.get(3)[0] - (Float) rotations.get(0)[0], 1e-5);
		assertEquals(0.8f, (Float) rotations.get(4)[0] - (Float) rotations.get(1)[0], 1e-5);
	}

	@Test
	public void orbitRules() {
		// sqrt(0.5) is both the cosine and the sine of 45 degrees, so each quaternion below is a
		// quarter turn.
		double half = Math.sqrt(0.5);
		Quaternion aboutX = new Quaternion(half, 0, 0, half);
		Quaternion aboutZ = new Quaternion(0, 0, half, half);
		// a quarter turn about z takes x to y
		assertVector(0, 1, 0, turn(aboutZ, new Vector3(1, 0, 0)));
		// the right factor turns first: about x y goes to z, which z keeps; the other way, -x
		Quaternion xThenZ = aboutZ.mulThis(aboutX);
		assertVector(0, 0, 1, turn(xThenZ, new Vector3(0, 1, 0)));
		assertVector(-1, 0, 0, turn(aboutX.mulThis(aboutZ), new Vector3(0, 1, 0)));
		// the transpose undoes the turn
		assertVector(0, 1, 0, xThenZ.Matrix3MultiplyVector3(xThenZ.tranposeMatrix(xThenZ.toMatrix()),
				new Vector3(0, 0, 1)));
		// a view's orientation, undone, turns the view axis back to the eye's offset from the centre
		Miniglu.gluLookAt(gl.gl, 3, 0, -1, 0, 0, -5, 0, 1, 0);
		// The eye at (3, 0, -1) sits 5 from the centre (0, 0, -5) at offset (3, 0, 4). The view
		// turns that offset onto the eye's z axis, so undoing the turn takes (0, 0, 5) back to (3,
		// 0, 4). This orientation is static and is shared with every later gluLookAt.
		Quaternion view = Miniglu.gluGetOrientation();
		assertVector(3, 0, 4, view.Matrix3MultiplyVector3(view.tranposeMatrix(view.toMatrix()),
				new Vector3(0, 0, 5)));
	}

	private static Vector3 turn(Quaternion q, Vector3 v) {
		return q.Matrix3MultiplyVector3(q.toMatrix(), v);
	}

	@Test
	public void dragOrbitsTheEyeAtItsDistanceFromTheCube() {
		// A new Cube's centre, (0, 0, -5).
		float[] centre = new Cube().m_Pos;
		startSurface();
		renderer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240, 400, 0));
		// Cloned so the values stay fixed even if the renderer writes into the same array.
		float[] last = renderer.m_Eyeposition.clone();
		// Each step drags 20 pixels further right and draws a frame; the eye must stay 5 from the
		// centre yet move in x or z.
		for (int step = 1; step <= 3; step++) {
			renderer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240 + 20 * step, 400, 0));
			renderer.onDrawFrame(gl.gl);
			float[] eye = renderer.m_Eyeposition;
			double dx = eye[0] - centre[0], dy = eye[1] - centre[1], dz = eye[2] - centre[2];
			assertEquals(5.0, Math.sqrt(dx * dx + dy * dy + dz * dz), 1e-4);
			assertTrue(Math.abs(eye[0] - last[0]) + Math.abs(eye[2] - last[2]) > 1e-3);
			last = eye.clone();
		}
		gl.clear();
		renderer.onDrawFrame(gl.gl);
		List<Object[]> moves = gl.calls("glTranslatef");
		// The second-to-last translation is expected to shift by minus the eye's x and z.
		Object[] toEye = moves.get(moves.size() - 2);
		assertEquals(-last[0], (Float) toEye[0], 1e-6);
		assertEquals(-last[2], (Float) toEye[2], 1e-6);
	}

	private static void assertVector(double x, double y, double z, Vector3 v) {
		assertEquals(x, v.x, 1e-5);
		assertEquals(y, v.y, 1e-5);
		assertEquals(z, v.z, 1e-5);
	}
}
