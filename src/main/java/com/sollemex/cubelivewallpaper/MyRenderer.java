/*
 * Renders a spinning, lit, textured cube for a live wallpaper and lets touch input steer it. The
 * surface callbacks set up lighting, the themed texture and the projection. onDrawFrame then reads
 * the speed preference, draws the rotated cube, applies any pending pinch or drag result and calls
 * execute, which draws the cube again at its own position as seen from m_Eyeposition. onTouchEvent
 * and the two gesture handlers only store touch points, the field of view and one-shot flags. The
 * draw loop consumes those flags, so the projection and camera are rebuilt inside the GL
 * callbacks, while the rotation angles change every frame and with raw finger movement.
 */
package com.sollemex.cubelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.SensorEvent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.londonolympics2012.cube.objects.Cube;
import com.londonolympics2012.cube.objects.Square;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer extends GLSurfaceView implements GlWallpaperService.Renderer, GLSurfaceView.Renderer,
		SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String TAG = "Lens Flare";
	/**
	 * Degrees in one radian, rounded; setClipping divides by twice this, 114.58, to halve the
	 * field of view while converting it to radians.
	 */
	static final float DEGREES_PER_RADIAN = 57.29F;
	static final float STANDARD_FOV = 30.0f;
	public static final int SS_SUNLIGHT = 0x4000;
	public static final int SS_FILLLIGHT1 = 0x4001;
	public static final int SS_FILLLIGHT2 = 0x4002;
	public static int pos = 0;
	public static int posnew = 0;
	public static final int X_VALUE = 0;
	public static final int Y_VALUE = 1;
	public static final int Z_VALUE = 2;
	static float m_WinX = 0.0f;
	static float m_WinY = 0.0f;
	static float m_WinZ = 0.0f;
	static float m_Zoom = 0.0f;
	/**
	 * Static, so every renderer instance shares it; the gesture handlers set it and onDrawFrame
	 * reads it to choose which pending update to apply.
	 */
	static int m_GestureMode;
	static int X_INDEX = 0;
	static int Y_INDEX = 1;
	static int Z_INDEX = 2;
	static int RADIUS_INDEX = 3;
	static float m_LastZoom = 0.0f;
	static float m_StartFOV = 0.0f;
	static float m_CurrentFOV = 0.0f;
	/**
	 * Field of view in degrees, starting at 30; pinch zoom only accepts values from 5 to 100, and
	 * both setClipping and executePlanet derive their projection from it.
	 */
	static float m_FieldOfView = STANDARD_FOV;
	static float m_OldSunSx = 0.0F;
	static float m_OldSunSy = 0.0F;
	static boolean outlineOn = true;
	static boolean lineOn = true;
	static boolean lens_flare = true;
	int sharedPrefValue;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;

	Bitmap texture;
	Bitmap texturenew;
	private Square myBack;
	Square myflag;
	private int seek_bar_value;
	private float seek_bar_value_float;
	private int width;
	private int height;
	private float oldX;
	private float oldY;
	private static int surfaceWidth;
	private static int surfaceHeight;
	Bitmap flagBitmap;
	MotionEvent ev;
	WindowManager vm;
	private SharedPreferences sp;
	InputStream is;

	// preferences instance variable
	Preferences preferences;

	/**
	 * Degrees of rotation per pixel of finger movement in onTouchEvent; depth changes use half of
	 * this.
	 */
	private final float TOUCH_SCALE = 0.2f;
	final PointF m_CurrentTouchPoint = new PointF();
	PointF m_MidPoint = new PointF();
	PointF m_LastTouchPoint = new PointF();
	float m_OldDist = 1.0f;
	int m_Gesture = DRAG;
	static int DRAG_GESTURE = 1;
	static int PINCH_GESTURE = 2;
	private Cube cube;
	private float xrot;
	private float yrot;
	private float zrot;
	private float xspeed, yspeed;
	private float z;
	private int filter;
	private FloatBuffer lightAmbientBuffer;
	private FloatBuffer lightDiffuseBuffer;
	private FloatBuffer lightPositionBuffer;
	private boolean light;
	private boolean blend;
	private float[] lightAmbient = new float[] { 0.5f, 0.5f, 0.5f, 1.0f };
	private float[] lightDiffuse = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	private float[] lightPosition = new float[] { 0.0f, 0.0f, 2.0f, 1.0f };
	/**
	 * One-shot flags: the touch handlers set them to 1 and onDrawFrame resets them to 0 after
	 * applying the new projection or camera, so each touch update is applied in one frame only.
	 */
	int m_PinchFlag;
	int m_DragFlag = 1;
	public float m_PosX;
	public float m_PosY;
	float[] m_Pos = { 0.0f, 0.0f, 0.0f };
	int mode = NONE;
	int randPosition = 1;
	private Context context;
	float mPosX = 0.0f;
	float mPosY = 0.0f;
	public GLSurfaceView v;
	public float m_SunDepth = -10.0f;
	GL10 m_GL = null;
	/**
	 * Camera position in world units; setHoverPosition orbits it around the cube, and execute
	 * translates the scene by its negation.
	 */
	float[] m_Eyeposition = { 0.0f, 0.0f, 0.0f };
	float mLastTouchX;
	float mLastTouchY;
	float angle = 0.0f;
	float m_ZoomBias = 0.01f;
	float m_ScreenRadius;
	int m_FlareSource = 0;
	int count = 0;
	Bitmap bitmap;

	int origwidth;
	int origheight;
	String type;

	Preferences pre;

	public MyRenderer(Context context) {
		super(context);
		this.context = context;
		xrot = 0;
		yrot = 0;
		zrot = 0;
		xspeed = 0.5f;
		yspeed = 0.5f;
		z = -5;
		filter = 0;
		light = true;
		blend = true;

		// GL10 reads light parameters from direct buffers in native byte order, 4 bytes per float;
		// the position is reset so reading starts at the first value. The arrays are copied here,
		// so later edits to them don't reach GL.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(lightAmbient.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		lightAmbientBuffer = byteBuffer.asFloatBuffer();
		lightAmbientBuffer.put(lightAmbient);
		lightAmbientBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(lightDiffuse.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		lightDiffuseBuffer = byteBuffer.asFloatBuffer();
		lightDiffuseBuffer.put(lightDiffuse);
		lightDiffuseBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(lightPosition.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		lightPositionBuffer = byteBuffer.asFloatBuffer();
		lightPositionBuffer.put(lightPosition);
		lightPositionBuffer.position(0);

		cube = new Cube();

		// Both Preferences objects open the same private preferences file: the speed is read
		// through preferences and the theme through pre.
		preferences = new Preferences(context);

		pre = new Preferences(context);

	}

	public void onSensorChanged(SensorEvent event) {

	}

	public void setContext(Context value) {
		context = value;
	}

	public float getFieldOfView() {
		return m_FieldOfView;
	}

	public void setFieldOfView(float fov) {
		// Also raises m_PinchFlag, so that while the gesture mode is pinch, the next frame
		// rebuilds the frustum with the new angle through setClipping.
		m_FieldOfView = fov;
		m_PinchFlag = 1;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	// Called when the surface is created or recreated.
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Light 0 takes the ambient, diffuse and position buffers built in the constructor;
		// GL_LIGHTING itself is switched on or off each frame in onDrawFrame.
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbientBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuseBuffer);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPositionBuffer);
		gl.glEnable(GL10.GL_LIGHT0);

		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		// Additive blending applies only until the first execute call, which switches to standard
		// alpha blending; that setting then stays for later frames.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		gl.glDisable(GL10.GL_DITHER);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);

		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// Themes 0, 1 and 2 select the pink, yellow or green texture. The stored float is compared
		// exactly, and any other value leaves is as it was.
		if(pre.getTheme_controler() == 0){
			is = context.getResources().openRawResource(R.drawable.pink);
		}else if(pre.getTheme_controler() == 1){
			is = context.getResources().openRawResource(R.drawable.yellow);
		}else if(pre.getTheme_controler() == 2){
			is = context.getResources().openRawResource(R.drawable.green);
		}
		
		// The texture is loaded here because the GL context, and with it every texture, may be new
		// each time this callback runs.
		cube.loadGLTexture(gl, this.context,is);
	}

	public void setPosition(float x, float y, float z) {
		m_Pos[X_INDEX] = x;
		m_Pos[Y_INDEX] = y;
		m_Pos[Z_INDEX] = z;
	}

	public void onDrawFrame(GL10 gl) {

		// The speed preference is read on every frame, so a stored change takes effect on the next
		// frame; the cast truncates it, so 3.7 becomes 3.
		sharedPrefValue = (int) (preferences.getSpeed_controler());
		if (sharedPrefValue != seek_bar_value) {
			seek_bar_value = (int) (preferences.getSpeed_controler());
			seek_bar_value_float = seek_bar_value;

		}

		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		if (light) {

			gl.glEnable(GL10.GL_LIGHTING);
		} else {
			gl.glDisable(GL10.GL_LIGHTING);
		}

		// With blending on, depth testing is off, so faces draw in submission order and show
		// through one another.
		if (blend) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glDisable(GL10.GL_DEPTH_TEST);
		} else {
			gl.glDisable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_DEPTH_TEST);
		}

		// Pushes the scene to depth z, which starts at -5 and changes with a horizontal drag in
		// the top band of the screen.
		gl.glTranslatef(0.0f, 0.0f, z);
		gl.glPushMatrix();
		gl.glScalef(7.0f, 10.0f, 1.0f);
		gl.glTranslatef(0.0f, 0.0f, -20f);
		gl.glPopMatrix();

		gl.glScalef(0.8f, 0.8f, 0.8f);
		gl.glRotatef(xrot, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(yrot, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(zrot, 0.0f, 0.0f, 1.0f);

		cube.draw(gl, filter);

		// Rebuilds the perspective projection only once per pinch update; handlePinchGesture sets
		// the flag again only when the new angle is in range.
		if (m_GestureMode == PINCH_GESTURE && m_PinchFlag == 1) {

			setClipping(gl, surfaceWidth, surfaceHeight);
			m_PinchFlag = 0;
		}
		if (m_GestureMode == DRAG_GESTURE && m_DragFlag == 1) {

			setHoverPosition(gl, NONE, m_CurrentTouchPoint, m_LastTouchPoint,
					cube);
			m_DragFlag = 0;
		}
		execute(gl);

		// The spin advances every frame: 0.8 degrees around y, and half the speed value around x,
		// so a speed of 4 adds 2 degrees per frame.
		yrot += 0.8f;
		xrot += (seek_bar_value_float / 2);

	}

	// method is called at the first time and whenever the size of the view
	// changes.
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		/*
		 * Set our projection matrix. This doesn't have to be done each time we
		 * draw, but usually a new projection needs to be set when the viewport
		 * is resized.
		 */
		surfaceWidth = width;
		surfaceHeight = height;
		if (surfaceHeight == 0) { // Prevent A Divide By Zero By
			surfaceHeight = 1; // Making Height Equal One
		}
		gl.glViewport(0, 0, surfaceWidth, surfaceHeight); // Reset The Current
															// Viewport

		gl.glMatrixMode(GL10.GL_PROJECTION); // Select The Projection Matrix
		gl.glLoadIdentity(); // Reset The Projection Matrix

		// This orthographic projection does not last: setClipping loads identity on the projection
		// matrix and replaces it with a perspective frustum.
		gl.glOrthof(0, surfaceWidth, 0, surfaceHeight, .001f, 100.0f);
		setClipping(gl, width, height);
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();
		
		if(pre.getTheme_controler() == 0){
			is = context.getResources().openRawResource(R.drawable.pink);
		}else if(pre.getTheme_controler() == 1){
			is = context.getResources().openRawResource(R.drawable.yellow);
		}else if(pre.getTheme_controler() == 2){
			is = context.getResources().openRawResource(R.drawable.green);
		}
		// Nothing reads this stream: onSurfaceCreated opens its own for the texture.
		try {
			is.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Orbits the camera around object using the drag delta. Vertical motion becomes a pitch
	 * quaternion about x and horizontal motion a yaw quaternion about y, combined with the
	 * orientation from Miniglu. The eye offset starts as the current eye-to-object distance on the
	 * z axis, is rotated by the transposed matrix of that combined quaternion, and is added to the
	 * object position. lookAtTarget then loads the new view.
	 */
	public void setHoverPosition(GL10 mGl10, int nFlags, PointF location,
			PointF prevLocation, Cube object) {
		Quaternion m_Quat = new Quaternion(0.0, 0.0, 0.0, 1.0);
		Vector3 plVec3Translate = new Vector3(0.0, 0.0, 0.0);
		Vector3 plVec3Objectloc = new Vector3(0.0, 0.0, 0.0);
		Vector3 plVec3VPLoc = new Vector3(0.0, 0.0, 0.0);
		Vector3 plVec3EyePos = new Vector3(0.0, 0.0, 0.0);
		Vector3 temp = new Vector3(0.0, 0.0, 0.0);
		double dXVec = 0;
		double dYVec = 0;
		final float moveFactor = 300;
		float aspect = 2.0f;
		float fangle;
		float sinHalf;
		float cosHalf;
		float[][] matrix = new float[][] {
				{ 0.0f, 0.0f, 0.0f },
				{ 0.0f, 0.0f, 0.0f }, { 0.0f, 0.0f, 0.0f } };

		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glLoadIdentity();
		Quaternion plVec = Miniglu.gluGetOrientation();

		plVec3VPLoc.x = m_Eyeposition[X_INDEX];
		plVec3VPLoc.y = m_Eyeposition[Y_INDEX];
		plVec3VPLoc.z = m_Eyeposition[Z_INDEX];

		plVec3Objectloc.x = object.m_Pos[X_INDEX];
		plVec3Objectloc.y = object.m_Pos[Y_INDEX];
		plVec3Objectloc.z = object.m_Pos[Z_INDEX];

		plVec3Translate.x = plVec3Objectloc.x - plVec3VPLoc.x;
		plVec3Translate.y = plVec3Objectloc.y - plVec3VPLoc.y;
		plVec3Translate.z = plVec3Objectloc.z - plVec3VPLoc.z;

		// eye offset along the viewing axis, at the current distance from the object
		plVec3EyePos.z = temp.Vector3Distance(plVec3Objectloc,
				plVec3VPLoc);

		dXVec = location.x - prevLocation.x;
		dYVec = location.y - prevLocation.y;

		// The drag is scaled by the screen width: a width of 1080 gives a factor of 3.6.
		float factor = surfaceWidth / moveFactor;

		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		// With width 1080 and a 100 px vertical drag: 2 * 3.6 * 100 / 300 = 2.4, halved to 1.2
		// radians of pitch. The yaw angle below is not halved, so 100 px sideways gives 2.4
		// radians.
		fangle = (float) (aspect * factor * (dYVec) / (moveFactor));
		fangle = fangle / 2.000000f;

		{
			// rotation about the x axis
			sinHalf = (float) Math.sin(fangle * 0.500000);
			// A rotation quaternion about x built from the sine and cosine of half of fangle.
			cosHalf = (float) Math.cos(fangle * 0.500000);
			temp.x = sinHalf;
			temp.y = 0.0;
			temp.z = 0.0;
			m_Quat = new Quaternion(temp.x, temp.y, temp.z, cosHalf);
		}

		m_Quat = m_Quat.mulThis(plVec);
		fangle = (float) (aspect * (factor) * (dXVec) / (moveFactor));

		Quaternion yawQuat;
		{
			// rotation about the y axis
			sinHalf = (float) Math.sin(fangle * 0.500000);
			cosHalf = (float) Math.cos(fangle * 0.500000);
			temp.x = 0.0;
			temp.y = sinHalf;
			temp.z = 0.0;
			yawQuat = new Quaternion(temp.x, temp.y, temp.z, cosHalf);
		}
		// The yaw is combined with the pitch-and-orientation quaternion, and the result becomes
		// the orientation used for the eye offset.
		yawQuat = yawQuat.mulThis(m_Quat);
		plVec = yawQuat;

		matrix = plVec.toMatrix();
		matrix = plVec.tranposeMatrix(matrix);
		plVec3EyePos = plVec.Matrix3MultiplyVector3(matrix,
				plVec3EyePos);

		// The new eye is the object position plus the rotated offset, so the camera stays at the
		// same distance from the object.
		m_Eyeposition[X_INDEX] = (float) (plVec3Objectloc.x + plVec3EyePos.x);
		m_Eyeposition[Y_INDEX] = (float) (plVec3Objectloc.y + plVec3EyePos.y);
		m_Eyeposition[Z_INDEX] = (float) (plVec3Objectloc.z + plVec3EyePos.z);
		lookAtTarget(mGl10, object);
	}

	public class CGPoint {
		float x;
		float y;

	}

	public class CGSize {
		float width;
		float height;
	}

	public class CGRect {
		CGPoint point;
		CGSize size;
	}

	public void lookAtTarget(GL10 mGl10, Cube object) {
		// The up vector is +y, so the camera keeps y as up while it orbits.
		Miniglu.gluLookAt(mGl10, m_Eyeposition[X_INDEX], m_Eyeposition[Y_INDEX],
				m_Eyeposition[Z_INDEX], object.m_Pos[X_INDEX],
				object.m_Pos[Y_INDEX], object.m_Pos[Z_INDEX], 0.0f, 1.0f, 0.0f);
	}

	private void setClipping(GL10 mgl10, int width, int height) {
		float aspectRatio;
		float top;
		float nearFloat = 0.1f;
		float farFloat = 2000.0f;
		mgl10.glViewport(0, 0, width, height);
		mgl10.glMatrixMode(GL10.GL_PROJECTION);
		mgl10.glLoadIdentity();
		mgl10.glEnable(GL10.GL_NORMALIZE);
		aspectRatio = (float) width / (float) height;
		// m_FieldOfView / 114.58 is half the angle in radians. At 30 degrees, tan(0.2618) is about
		// 0.268, giving top of about 0.0268 at the 0.1 near plane. top bounds x here, and the y
		// bounds are divided by the aspect ratio.
		top = nearFloat * (float) Math.tan(m_FieldOfView / 114.58f);
		mgl10.glFrustumf(-top, top, -top / aspectRatio, top / aspectRatio,
				nearFloat, farFloat);
		mgl10.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public float getRadius(Cube object) {
		// The cube's scale doubles as its radius in the screen-size estimate in executePlanet.
		return (object.m_Scale);
	}

	protected FloatBuffer makeFloatBuffer(float[] arr) {
		// Same direct, native-order layout as the light buffers, rewound so GL reads from the
		// first element.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}

	public void execute(GL10 mGl10) {
		// Index 3 receives the projected radius from executePlanet; the lower slots are passed to
		// Miniglu.gluGetScreenLocation.
		float[] cubeScreenLoc = new float[4];
		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glShadeModel(GL10.GL_SMOOTH);

		mGl10.glEnable(GL10.GL_BLEND);
		// These GL functions ensure the pngs alpha values are used correctly.
		 mGl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);


		mGl10.glPushMatrix();
		// Translating by the negated eye position puts the eye at the origin, and the push and pop
		// restore the modelview set up earlier in the frame.
		mGl10.glTranslatef(-m_Eyeposition[X_INDEX], -m_Eyeposition[Y_INDEX],
				-m_Eyeposition[Z_INDEX]);
		{
			mGl10.glDisable(GL10.GL_DEPTH_TEST);

			{
				mGl10.glEnable(GL10.GL_DEPTH_TEST);
			}

		}
		mGl10.glPopMatrix();

		
		
		mGl10.glMatrixMode(GL10.GL_MODELVIEW);
		mGl10.glPushMatrix();
		mGl10.glTranslatef(-m_Eyeposition[X_INDEX], -m_Eyeposition[Y_INDEX],
				-m_Eyeposition[Z_INDEX]);

		// Draws the cube a second time, at its own position, and fills cubeScreenLoc.
		executePlanet(cube, mGl10, true, cubeScreenLoc);
		mGl10.glPopMatrix();
		
	}

	/**
	 * Draws object at its position when visible is true, then estimates its on-screen radius from
	 * the eye distance and the field of view and stores it with the projected location in
	 * screenLoc.
	 */
	public void executePlanet(Cube object, GL10 mGl10, Boolean visible,
			float[] screenLoc) {
		Vector3 plVec3View = new Vector3(0.0, 0.0, 0.0);

		float screenRadius = 0.0f;
		float eyeDistance = 0.0f;
		float groundDistance;
		mGl10.glPushMatrix();

		plVec3View.x = object.m_Pos[X_INDEX];
		plVec3View.y = object.m_Pos[Y_INDEX];
		plVec3View.z = object.m_Pos[Z_INDEX];
		mGl10.glTranslatef((float) plVec3View.x, (float) plVec3View.y, (float) plVec3View.z);

		if (visible) {

			object.draw(mGl10, filter);

		}
		
		Vector3 plVec3vpLoc = new Vector3(0.0, 0.0, 0.0);
		plVec3vpLoc.x = m_Eyeposition[X_INDEX];
		plVec3vpLoc.y = m_Eyeposition[Y_INDEX];
		plVec3vpLoc.z = m_Eyeposition[Z_INDEX];
		eyeDistance = (float) plVec3View.Vector3Distance(plVec3vpLoc, plVec3View);
		// groundDistance is the distance at which half the surface width spans half the field of
		// view. At width 1080 and 30 degrees it is 540 / 0.268, about 2015, so a radius of 1 seen
		// from distance 10 gives about 201 px; an eye distance of 0 makes the float result
		// infinite.
		groundDistance = (float) (0.50000 * (surfaceWidth) / Math
				.tan((m_FieldOfView / DEGREES_PER_RADIAN) / 2.00000));

		// object radius projected to screen pixels
		screenRadius = (getRadius(object) * groundDistance / eyeDistance);

		if (screenLoc != null) {
			Miniglu.gluGetScreenLocation(mGl10, (float) plVec3View.x,
					(float) -plVec3View.y, (float) plVec3View.z, screenRadius,
					visible, screenLoc);
		}
		// screenLoc needs at least four slots, because the projected radius goes to index 3.
		screenLoc[RADIUS_INDEX] = screenRadius;

		mGl10.glPopMatrix();
		
		angle += (0.5f);
	}

	public void release() {

	}

	/**
	 * Two layers run on each event. The masked action drives the gesture state used for the camera
	 * and zoom, and afterwards raw movement of the primary pointer rotates the cube or moves it in
	 * depth directly.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		boolean retValue = true;
		int action = (ev.getAction() & MotionEvent.ACTION_MASK);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			m_Gesture = DRAG;
			break;
		}

		case MotionEvent.ACTION_POINTER_DOWN: {
			// A second finger starts a zoom: it records the finger spacing and the starting field
			// of view, and puts both touch points on the midpoint.
			m_OldDist = spacing(ev);
			midPoint(m_MidPoint, ev);
			m_Gesture = ZOOM;
			m_StartFOV = getFieldOfView();
			m_LastTouchPoint.x = m_MidPoint.x;
			m_LastTouchPoint.y = m_MidPoint.y;
			m_CurrentTouchPoint.x = m_MidPoint.x;
			m_CurrentTouchPoint.y = m_MidPoint.y;
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			m_Gesture = NONE;
			m_LastTouchPoint.x = ev.getX();
			m_LastTouchPoint.y = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			if (m_Gesture == DRAG) {
				retValue = handleDragGesture(ev);
			} else if (m_Gesture == ZOOM) {
				count++;
				retValue = handlePinchGesture(ev);
			}
			break;

		}
		int pointerNumber = ev.getPointerCount();

		float x = ev.getX();
		float y = ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			float dx = x - oldX;
			float dy = y - oldY;

			// The top tenth of the surface is a depth strip. With a height of 1920, y below 192
			// turns sideways drag into depth, so dx 50 lowers z by 5; elsewhere dy 50 adds 10
			// degrees to xrot.
			int upperArea = surfaceHeight / 10;

			if (y < upperArea) {
				z -= (dx * TOUCH_SCALE) / 2;

			} else {
				xrot += dy * TOUCH_SCALE;
				yrot += dx * TOUCH_SCALE;
			}

		}
		// Stored on every event, including touch-down, so the first move measures from the
		// touch-down point.
		oldX = x;
		oldY = y;

		return retValue;
	}

	public boolean handleDragGesture(MotionEvent ev) {
		// The previous current point becomes the last point, forming the delta that
		// setHoverPosition turns into an orbit.
		m_LastTouchPoint.x = m_CurrentTouchPoint.x;
		m_LastTouchPoint.y = m_CurrentTouchPoint.y;
		m_CurrentTouchPoint.x = ev.getX();
		m_CurrentTouchPoint.y = ev.getY();
		m_GestureMode = DRAG_GESTURE;
		m_DragFlag = 1;

		return true;
	}

	public boolean handlePinchGesture(MotionEvent ev) {
		boolean retValue = false;
		float newDist = spacing(ev);
		final float MINFIELDOFVIEW = 5.0f;
		final float MAXFIELDOFVIEW = 100.0f;
		float newFov;

		// The ratio is old spacing over new: spreading from 100 to 200 px gives 0.5, so a start
		// angle of 30 becomes 15. A new spacing of 0 gives infinity, which the range check
		// rejects.
		m_Zoom = m_OldDist / newDist;

		if (m_Zoom > m_LastZoom)
			m_LastZoom = m_Zoom;
		else if (m_Zoom <= m_LastZoom)
			m_LastZoom = m_Zoom;

		m_CurrentFOV = m_StartFOV * m_Zoom;
		// This assigns the same PointF object, so later writes through m_LastTouchPoint also
		// change m_MidPoint.
		m_LastTouchPoint = m_MidPoint;
		m_GestureMode = PINCH_GESTURE;
		newFov = m_CurrentFOV;
		// Angles outside 5 to 100 degrees leave the field of view unchanged and return false. For
		// example, pinching from 100 to 20 px with a start of 30 gives 150.
		if (newFov >= MINFIELDOFVIEW && newFov <= MAXFIELDOFVIEW) {
			setFieldOfView(m_CurrentFOV);
			retValue = true;
		}
		return retValue;
	}

	/*
	 * Touch - Handling Routines
	 */
	private float spacing(MotionEvent event) {
		// Reads pointers 0 and 1, so two fingers must be down; it is reached only on a second
		// finger down or during a zoom move.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Calculate the mid point of the first two fingers */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

}
