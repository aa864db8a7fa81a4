package com.londonolympics2012.cube.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A lit, textured cube of half-side 1, drawn as six faces of four vertices each (one triangle
 * strip a face).
 */
public class Cube {

	/** The cube's centre, in front of the eye at the origin; the drag orbit turns the eye round it. */
	public float[] m_Pos = { 0.0f, 0.0f, -5.0f };
	/** The cube's radius. */
	public float m_Scale = 1.0f;

	private final float[] vertices = {
			// front
			-1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
			// back
			1.0f, -1.0f, -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f,
			// left
			-1.0f, -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f,
			// right
			1.0f, -1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f,
			// top
			-1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f, -1.0f,
			// bottom
			-1.0f, -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, -1.0f, -1.0f, 1.0f, 1.0f, -1.0f, 1.0f };

	/** One outward normal a face, given to each of its four vertices. */
	private final float[] faceNormals = { 0, 0, 1, 0, 0, -1, -1, 0, 0, 1, 0, 0, 0, 1, 0, 0, -1, 0 };

	/** Each face shows the whole texture: bottom-left, bottom-right, top-left, top-right. */
	private final float[] faceTexture = { 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };

	private final FloatBuffer vertexBuffer;
	private final FloatBuffer normalBuffer;
	private final FloatBuffer textureBuffer;
	private final int[] textures = new int[1];

	public Cube() {
		float[] normals = new float[vertices.length];
		float[] texture = new float[vertices.length / 3 * 2];
		for (int vertex = 0; vertex < 24; vertex++) {
			System.arraycopy(faceNormals, vertex / 4 * 3, normals, vertex * 3, 3);
			System.arraycopy(faceTexture, vertex % 4 * 2, texture, vertex * 2, 2);
		}
		vertexBuffer = makeFloatBuffer(vertices);
		normalBuffer = makeFloatBuffer(normals);
		textureBuffer = makeFloatBuffer(texture);
	}

	private static FloatBuffer makeFloatBuffer(float[] arr) {
		FloatBuffer fb = ByteBuffer.allocateDirect(arr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(arr);
		fb.position(0);
		return fb;
	}

	/**
	 * Decodes the image in the stream, closes it, and uploads the image as the cube's texture in
	 * RGBA bytes.
	 */
	public void loadGLTexture(GL10 gl, Context context, InputStream is) {
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			// the image is already read
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		bitmap.recycle();
		ByteBuffer rgba = ByteBuffer.allocateDirect(argb.length * 4);
		for (int pixel : argb) {
			rgba.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >>> 24));
		}
		rgba.position(0);

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, rgba);
	}

	/** Draws the six faces with the texture for filter bound. */
	public void draw(GL10 gl, int filter) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[filter]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		for (int face = 0; face < 6; face++) {
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, face * 4, 4);
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
