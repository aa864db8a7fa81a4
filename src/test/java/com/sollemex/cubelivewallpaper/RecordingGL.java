package com.sollemex.cubelivewallpaper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GL thread's GL object (a GL10 and GL11, as Android's is): records each call;
 * names texture 1, and reads back identity matrices and a 480x800 viewport.
 */
class RecordingGL implements InvocationHandler {
	final List<String> names = new ArrayList<>();
	final List<Object[]> args = new ArrayList<>();
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class }, this);

	@Override
	public Object invoke(Object proxy, Method method, Object[] a) {
		names.add(method.getName());
		args.add(a);
		if (method.getName().equals("glGenTextures")) {
			((int[]) a[1])[(Integer) a[2]] = 1;
		} else if (method.getName().equals("glGetFloatv")) {
			for (int i = 0; i < 16; i++) {
				((float[]) a[1])[(Integer) a[2] + i] = i % 5 == 0 ? 1 : 0;
			}
		} else if (method.getName().equals("glGetIntegerv")) {
			System.arraycopy(new int[] { 0, 0, 480, 800 }, 0, (int[]) a[1], (Integer) a[2], 4);
		}
		return null;
	}

	/** The arguments of each call to the method of that name, in order. */
	List<Object[]> calls(String name) {
		List<Object[]> found = new ArrayList<>();
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(name)) {
				found.add(args.get(i));
			}
		}
		return found;
	}

	void clear() {
		names.clear();
		args.clear();
	}
}
