/*
 * Robolectric tests for the audio call and video call screens, each started with a "key" extra
 * that selects its pictures or clip. Media playback runs on ShadowMediaPlayer, which needs media
 * info for every data source. The main looper is idled by hand, so queued work runs only when a
 * test calls idle or idleFor. The camera preview tests install CameraDeviceOnCallerLooper through
 * @Config. They then drive the activity lifecycle and surface callbacks in a chosen order and
 * check when a capture session appears.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.Chronometer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * The application context, used to load the same drawables the screens use and to reach the
     * CameraManager.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void hostKnowsEveryMediaSource() {
        // MediaInfo(2000, 0) gives every source a 2000 ms duration and no preparation delay, so
        // each player prepares and plays. A source for which the provider returns null cannot be
        // played, which the second test relies on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Runs everything already queued on the main looper without advancing the clock.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void audioCallRingsThenAnswerRunsTheCall() {
        // Key 2 must select background2 and foto2, compared below by the centre pixel because the
        // drawable objects themselves differ.
        Audio_Call call = Robolectric.buildActivity(Audio_Call.class, new Intent().putExtra("key", 2)).setup().get();
        assertTrue(call.player.isPlaying());
        assertEquals(Colours.of(context.getDrawable(R.drawable.background2)), Colours.of(call.rl_audio_main.getBackground()));
        assertEquals(Colours.of(context.getDrawable(R.drawable.foto2)), Colours.of(call.img_audio_profile.getDrawable()));

        // Answering stops the ringing player, starts player2, and swaps the answer buttons for the
        // in-call row.
        call.img_audio_receive.performClick();
        assertFalse(call.player.isPlaying());
        assertTrue(call.player2.isPlaying());
        assertEquals(View.GONE, call.rl_audio_ans_button.getVisibility());
        assertEquals(View.VISIBLE, call.rl_audio_during_call_button.getVisibility());
        Chronometer chronometer = call.chronometer_audio_call;
        // The window manager shows the call's window, which lets the chronometer tick.
        call.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        assertEquals(View.VISIBLE, chronometer.getVisibility());
        // Advancing the clock by 3500 ms shows "00:03", since the chronometer shows whole elapsed
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", chronometer.getText().toString());

        call.txt_audio_profile_subtitle2.performClick();
        // The subtitle opens the app's own listing through the market: scheme.
        assertEquals("market://details?id=" + HomeScreenTest.PACKAGE, shadowOf(call).getNextStartedActivity().getDataString());

        // Hanging up stops the in-call player and finishes the activity.
        call.img_audio_during_call_cancel.performClick();
        assertFalse(call.player2.isPlaying());
        assertTrue(call.isFinishing());
    }

    @Test
    public void withoutSystemRingtoneTheOwnRingSoundsAndDeclineLeaves() {
        // Built from the same URI the activity uses, so equals matches the source the player is
        // given.
        DataSource ringtone = DataSource.toDataSource(context, Settings.System.DEFAULT_RINGTONE_URI);
        // Only the system ringtone gets no media info, so it cannot play. The player found playing
        // below must therefore be the screen's own ring.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(ringtone) ? null : new ShadowMediaPlayer.MediaInfo(2000, 0));
        Audio_Call call = Robolectric.buildActivity(Audio_Call.class, new Intent().putExtra("key", 2)).setup().get();
        assertTrue(call.player.isPlaying());

        call.img_audio_cancel.performClick();
        assertFalse(call.player.isPlaying());
        assertTrue(call.isFinishing());
    }

    @Test
    public void videoCallLoopsTheClipOfItsKey() {
        // Key 7 must select the clip named "vid2.mp4".
        Video_Call_Girl_Friend call = Robolectric.buildActivity(Video_Call_Girl_Friend.class, new Intent().putExtra("key", 7)).setup().get();
        assertEquals("vid2.mp4", call.video_name);
        // The texture callback is invoked directly at 320x240, and idle lets the asynchronous
        // prepare finish and start playback.
        call.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        idle();
        assertTrue(call.mediaPlayer.isPlaying());

        // Firing completion and still finding the player playing shows that the clip restarts
        // instead of stopping.
        shadowOf(call.mediaPlayer).invokeCompletionListener();
        assertTrue(call.mediaPlayer.isPlaying());

        assertEquals(View.INVISIBLE, call.rl_main_button_container.getVisibility());
        // A single ACTION_DOWN at (10, 10) on the main layout is enough to reveal the hidden
        // button row.
        call.rl_maincall.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, call.rl_main_button_container.getVisibility());
        call.img_cancel_maincall.performClick();
        assertTrue(call.isFinishing());
    }

    /**
     * The host's camera, completed: as on a device, a null handler delivers the session callbacks
     * on the calling thread's looper.
     */
    @Implements(value = CameraDeviceImpl.class, isInAndroidSdk = false)
    public static class CameraDeviceOnCallerLooper extends ShadowCameraDeviceImpl {
        /**
         * A null handler is replaced with one on the calling thread's looper before delegating.
         * The session callbacks therefore queue where the test's idle() can run them.
         */
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /**
     * Registers cameras "0" and "1" and grants CAMERA, but only creates the activity. Each caller
     * then chooses the order of start, resume and surface callbacks.
     */
    ActivityController<Video_Call_Girl_Friend> videoCallWithTwoCameras() {
        CameraManager cameras = context.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(Video_Call_Girl_Friend.class, new Intent().putExtra("key", 1)).create();
    }

    @Test
    @Config(shadows = CameraDeviceOnCallerLooper.class)
    public void previewStartsWhenCameraOpensBeforeTheSurface() {
        ActivityController<Video_Call_Girl_Friend> controller = videoCallWithTwoCameras();
        // After resume and idle, the camera is open but there is no session yet, because no
        // surface exists.
        Video_Call_Girl_Friend call = controller.start().resume().get();
        idle();
        assertNotNull(call.mCameraDevice);
        assertNull(call.mCaptureSession);

        call.surfaceCreated(call.mSurfaceHolder);
        idle();
        assertNotNull(call.mCaptureSession);

        // Back from the background: the camera reopens and the surface is made anew.
        controller.pause().stop();
        // surfaceDestroyed is called between stop and start to mirror the surface being torn down
        // while the screen is hidden.
        call.surfaceDestroyed(call.mSurfaceHolder);
        controller.start().resume();
        call.surfaceCreated(call.mSurfaceHolder);
        idle();
        assertNotNull(call.mCaptureSession);
    }

    @Test
    @Config(shadows = CameraDeviceOnCallerLooper.class)
    public void previewStartsWhenTheSurfaceComesFirst() {
        ActivityController<Video_Call_Girl_Friend> controller = videoCallWithTwoCameras();
        // The surface is created before start and resume. The session must still appear once the
        // camera opens afterwards.
        controller.get().surfaceCreated(controller.get().mSurfaceHolder);
        idle();
        Video_Call_Girl_Friend call = controller.start().resume().get();
        idle();
        assertNotNull(call.mCaptureSession);
    }

    @Test
    public void aSingleCameraIsTheOneOpened() {
        // With only camera "0" registered, that camera must be the one opened.
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Video_Call_Girl_Friend call = Robolectric.buildActivity(Video_Call_Girl_Friend.class).setup().get();
        idle();
        assertEquals("0", call.mCameraDevice.getId());
    }

    @Test
    public void cameraPermissionIsAskedFirst() {
        // Without the CAMERA grant, the screen asks for it with its own request code and opens no
        // camera.
        Video_Call_Girl_Friend call = Robolectric.buildActivity(Video_Call_Girl_Friend.class).setup().get();
        assertEquals(Video_Call_Girl_Friend.MY_PERMISSIONS_REQUEST_CAMERA, shadowOf(call).getLastRequestedPermission().requestCode);
        assertNull(call.mCameraDevice);
    }
}
