// Stand-in for the phone around the game: on a device, GLSurfaceView's GL thread calls the renderer
// that libGDX hands it (onSurfaceCreated, onSurfaceChanged, then onDrawFrame at the display's rate)
// and the touch screen sends MotionEvents to the view. Robolectric starts no GL thread, so this does
// that part on the test's thread. It never pauses the activity: AndroidGraphics.pause() would wait
// for a GL thread that isn't there.
package com.jalnetor.game.device;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {

	private static final long FRAME_NANOS = 1000000000L / 60;

	private final AndroidGraphics graphics;
	private final View view;
	private final GL10 gl;
	private long downTime;

	public Device(AndroidApplication activity) {
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, screen.widthPixels, screen.heightPixels);
	}

	/** Draws the given number of frames, about 60 a second. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			long start = System.nanoTime();
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
			long rest = FRAME_NANOS - (System.nanoTime() - start);
			if (rest > 0) {
				try {
					Thread.sleep(rest / 1000000, (int) (rest % 1000000));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Draws frames for about the given number of seconds. */
	public void run(float seconds) {
		frames((int) (seconds * 60));
	}

	/** Touches the screen at (x, y) in pixels, the origin at the top left. */
	public void touchDown(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		send(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchDrag(float x, float y) {
		send(MotionEvent.ACTION_MOVE, x, y);
	}

	public void touchUp(float x, float y) {
		send(MotionEvent.ACTION_UP, x, y);
	}

	private void send(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
