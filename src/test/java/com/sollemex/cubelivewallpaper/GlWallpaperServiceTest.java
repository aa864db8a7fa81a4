/*
 * Builds the wallpaper's engine under Robolectric and calls the renderer's surface callbacks by
 * hand with a recording GL object, so the GL calls of one drawn frame can be read back. One test
 * checks that the engine hands its surface holder, visibility changes and one-finger drags to the
 * renderer, and that destroying the engine ends the GL thread. The other checks that a two-finger
 * pinch scales the field of view.
 */
package com.sollemex.cubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlWallpaperServiceTest {
	private GlWallpaperService.GlEngine engine;
	private MyRenderer renderer;
	private final RecordingGL gl = new RecordingGL();

	@Before
	public void startWallpaper() {
		GlWallpaperService service = Robolectric.setupService(GlWallpaperService.class);
		engine = (GlWallpaperService.GlEngine) service.onCreateEngine();
		// onCreate builds the renderer and calls setRenderer on it, which starts GLSurfaceView's
		// GL thread.
		engine.onCreate(engine.getSurfaceHolder());
		renderer = engine.renderer;
		// as the GL thread does once the engine's surface is there
		renderer.onSurfaceCreated(gl.gl, null);
		// 480x800 matches the viewport RecordingGL reports, so the top tenth of the screen is y
		// under 80.
		renderer.onSurfaceChanged(gl.gl, 480, 800);
	}

	/**
	 * True if any live thread's name starts with GLThread, the name GLSurfaceView gives its render
	 * thread.
	 */
	private static boolean glThreadRunning() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("GLThread") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startsAndTurnsTheCubeOnDrag() {
		assertSame(engine.getSurfaceHolder(), renderer.getHolder());
		assertTrue(glThreadRunning());
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);

		// This drag starts below the top tenth and moves 20 pixels right and 10 down; the asserts
		// below expect it to give rotation angles 2 and 4.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 410, 0));
		// a drag in the top tenth moves the cube away instead
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 40, 0));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 40, 0));
		renderer.onDrawFrame(gl.gl);
		assertEquals(-7.0f, (Float) gl.calls("glTranslatef").get(0)[2], 1e-5);
		List<Object[]> rotations = gl.calls("glRotatef");
		assertEquals(2.0f, (Float) rotations.get(0)[0], 1e-5);
		assertEquals(4.0f, (Float) rotations.get(1)[0], 1e-5);

		engine.onDestroy();
		// onDestroy reaches GLSurfaceView's onDetachedFromWindow, which waits for the GL thread to
		// exit, so no such thread should be left alive.
		assertFalse(glThreadRunning());
	}

	/**
	 * Two pointers, ids 0 and 1, at y 400 and centred on x 240; a spacing of 300 puts them at x 90
	 * and 390.
	 */
	private static MotionEvent twoFingers(int action, float spacing) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 240 + (i - 0.5f) * spacing;
			coords[i].y = 400;
		}
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pinchChangesTheFieldOfViewWithinItsRange() {
		float start = MyRenderer.STANDARD_FOV;
		renderer.setFieldOfView(start);
		engine.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN, 300));
		engine.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 600));
		// Spreading the fingers from 300 to 600 pixels apart doubles their spacing, and the field
		// of view is expected to halve.
		assertEquals(start / 2, renderer.getFieldOfView(), 1e-4);

		engine.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN, 300));
		engine.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 10));
		// Squeezing the spacing from 300 to 10 would scale the field of view thirtyfold; it is
		// expected to stay at half the standard.
		assertEquals(start / 2, renderer.getFieldOfView(), 1e-4);
	}
}
