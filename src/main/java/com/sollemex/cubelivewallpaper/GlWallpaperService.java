package com.sollemex.cubelivewallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * The live wallpaper: each engine draws a MyRenderer on the engine's own surface through
 * GLSurfaceView's GL thread.
 */
public class GlWallpaperService extends WallpaperService {

	public interface Renderer extends GLSurfaceView.Renderer {
	}

	@Override
	public Engine onCreateEngine() {
		return new GlEngine();
	}

	class GlEngine extends Engine {
		WallpaperRenderer renderer;

		/** A MyRenderer whose surface is the engine's rather than a window's. */
		class WallpaperRenderer extends MyRenderer {
			WallpaperRenderer(Context context) {
				super(context);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			/** Stops the GL thread. */
			void onDestroy() {
				super.onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			renderer = new WallpaperRenderer(GlWallpaperService.this);
			renderer.setRenderer(renderer);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			renderer.onTouchEvent(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				renderer.onResume();
			} else {
				renderer.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			renderer.onDestroy();
		}
	}
}
