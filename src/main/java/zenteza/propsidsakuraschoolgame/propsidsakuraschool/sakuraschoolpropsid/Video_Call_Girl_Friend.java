/*
 * Runs a staged video call: a looping clip from the app's assets plays on a TextureView while a
 * Camera2 preview fills a SurfaceView. onCreate picks the clip from the intent's "key" extra, and
 * playback starts once the texture surface is available. Camera setup waits for two events that
 * can come in either order, the camera opening and the SurfaceView surface being created. Each
 * event posts to mHandler, and handleMessage configures the camera once both have happened.
 * onStart opens the camera or asks for permission, and onStop closes it.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Video_Call_Girl_Friend extends AppCompatActivity implements TextureView.SurfaceTextureListener ,
        SurfaceHolder.Callback , Handler.Callback {

    ImageView img_cancel_maincall , img_receive ;
    RelativeLayout rl_maincall , rl_main_button_container ;
    SurfaceHolder mSurfaceHolder;

    /**
     * Clip selector read from the intent; it is 555 when the extra is absent.
     */
    int key;

    static final String TAG = "CamTest";
    SurfaceView mSurfaceView;
    CameraManager mCameraManager;
    String[] mCameraIDsList;
    CameraDevice mCameraDevice;
    CameraCaptureSession mCaptureSession;
    CameraDevice.StateCallback mCameraStateCB;
    static final int MY_PERMISSIONS_REQUEST_CAMERA = 1242;

    TextureView textureView;
    /**
     * mediaPlayer is created in onCreate, given its source and surface in
     * onSurfaceTextureAvailable, and released and set to null in onDestroy.
     */
    MediaPlayer mediaPlayer, player;
    /**
     * Opened in onCreate and closed once handed to the player; it stays null if the asset cannot
     * be opened.
     */
    AssetFileDescriptor fileDescriptor;
    private static final int MSG_CAMERA_OPENED = 1;
    private static final int MSG_SURFACE_READY = 2;


    /**
     * Bound to the looper of the thread that creates the activity, so camera and surface events
     * are handled one at a time on the main thread.
     */
    private final Handler mHandler = new Handler(this);
    /**
     * True while the preview surface exists: surfaceCreated sets it and surfaceDestroyed clears it.
     */
    boolean mSurfaceCreated = false;
    /**
     * Set once a capture session has been requested, so repeated messages do not create a second
     * session; onStop clears it before the camera is opened again.
     */
    boolean mIsCameraConfigured = false;
    private Surface mCameraSurface = null;

    /**
     * Default clip, kept for any key outside 1 to 20.
     */
    String video_name = "vid1.mp4";
    boolean mVideoPaused = false;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video__call__girl__friend);
        mSurfaceView = findViewById(R.id.surfaceview1);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        mCameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);


        rl_maincall = findViewById(R.id.rl_maincall);
        rl_main_button_container = findViewById(R.id.rl_main_button_container);
        rl_main_button_container.setVisibility(View.INVISIBLE);
        // Any touch on the call area reveals the buttons, and no code here hides them again;
        // returning false leaves the event unconsumed.
        rl_maincall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rl_main_button_container.setVisibility(View.VISIBLE);
                return  false;
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        key = intent.getIntExtra("key", 555);
        // Keys cycle through five clips: key n selects vid((n - 1) % 5 + 1).mp4, so key 13 gives
        // vid3.mp4 and key 20 gives vid5.mp4.
        if (key == 1){
            video_name = "vid1.mp4";
        }else if (key == 2){
            video_name = "vid2.mp4";
        }else if (key == 3){
            video_name = "vid3.mp4";
        }else if (key == 4){
            video_name = "vid4.mp4";
        }else if (key == 5){
            video_name = "vid5.mp4";
        }else if (key == 6){
            video_name = "vid1.mp4";
        }else if (key == 7){
            video_name = "vid2.mp4";
        }else if (key == 8){
            video_name = "vid3.mp4";
        }else if (key == 9){
            video_name = "vid4.mp4";
        }else if (key == 10){
            video_name = "vid5.mp4";
            }

        // This second chain is separate from the first, but keys 1 to 10 match none of its tests,
        // so the choice made above stands.
        if (key == 11){
            video_name = "vid1.mp4";
        }else if (key == 12){
            video_name = "vid2.mp4";
        }else if (key == 13){
            video_name = "vid3.mp4";
        }else if (key == 14){
            video_name = "vid4.mp4";
        }else if (key == 15){
            video_name = "vid5.mp4";
        }else if (key == 16){
            video_name = "vid1.mp4";
        }else if (key == 17){
            video_name = "vid2.mp4";
        }else if (key == 18){
            video_name = "vid3.mp4";
        }else if (key == 19){
            video_name = "vid4.mp4";
        }else if (key == 20){
            video_name = "vid5.mp4";
        }

        img_cancel_maincall = findViewById(R.id.img_cancel_Main_call);
        img_cancel_maincall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




        textureView = findViewById(R.id.texureview);

        textureView.setSurfaceTextureListener(this);

        mediaPlayer = new MediaPlayer();



        try {
            // Must run after video_name is settled, since the asset is opened by that name.
            fileDescriptor = getAssets().openFd(video_name);
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            mCameraIDsList = mCameraManager.getCameraIdList();

            // Only logs the ids; onStart and the permission result open index 1, or index 0 on a
            // device with a single camera, and none when the list is missing or empty.
            for (String str : mCameraIDsList) {
                Log.v(TAG, "CameraID: " + str);
            }

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // Only onOpened acts: it keeps the device and reports it to the handler, which starts
        // configuration if the surface is ready too.
        mCameraStateCB = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(@NonNull CameraDevice camera) {
                mCameraDevice = camera;

                mHandler.sendEmptyMessage(MSG_CAMERA_OPENED);

            }

            @Override
            public void onDisconnected(@NonNull CameraDevice camera) {
            }

            @Override
            public void onError(@NonNull CameraDevice camera, int error) {

            }
        };
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both messages lead to the same check, so the later of the two events is the one that
        // configures. If the camera opens first, its message finds no surface and does nothing;
        // MSG_SURFACE_READY then configures.
        switch (msg.what) {
            case MSG_CAMERA_OPENED:
            case MSG_SURFACE_READY:
                if (mSurfaceCreated && (mCameraDevice != null) && !mIsCameraConfigured) {
                    configureCamera();
                }
                break;
        }
        return true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the surface and reports it, so setup runs whichever of camera and surface comes last.
        mCameraSurface = holder.getSurface();
        mSurfaceCreated = true;
        mHandler.sendEmptyMessage(MSG_SURFACE_READY);

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag stops a later camera message from configuring against a surface that
        // no longer exists.
        mSurfaceCreated = false;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        Surface surface1 = new Surface(surface);

        try {
            mediaPlayer.setDataSource(fileDescriptor);
            // The player holds its own copy of the descriptor and its own reference to the surface.
            fileDescriptor.close();

            mediaPlayer.setSurface(surface1);
            surface1.release();

            // Preparation runs in the background. The prepared listener then starts playback and
            // the completion listener restarts it, so the clip loops until the activity is
            // destroyed.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture; nothing uses it again.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onStart() {
        super.onStart();

        // Checked on every start, so coming back from the background reopens the camera that
        // onStop closed.
        int checkResult = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);

        if (checkResult != PackageManager.PERMISSION_GRANTED) {

            // The request is made on every start without the permission, also after a denial;
            // the system itself stops asking once the user has chosen not to be asked again.
            ActivityCompat.requestPermissions(Video_Call_Girl_Friend.this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            try {
                // Opens the second listed camera, or the only one when the list has a single
                // entry: with ids "0" and "1" it opens "1", and with just "0" it opens "0". The
                // state callback runs on a Handler of this thread.
                if (mCameraIDsList != null && mCameraIDsList.length > 0)
                    mCameraManager.openCamera(mCameraIDsList[Math.min(1, mCameraIDsList.length - 1)], mCameraStateCB, new Handler());
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onStop() {
        super.onStop();
        // The session stops before the device closes, and the finally block closes the device even
        // when stopping the session throws.
        try {
            if (mCaptureSession != null) {
                mCaptureSession.stopRepeating();
                mCaptureSession.close();
                mCaptureSession = null;
            }
            mIsCameraConfigured = false;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } finally {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
                mCaptureSession = null;
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void configureCamera() {
		/*   Create a list of surfaces where the camera will output frames.
		     The list should contain at LEAST ONE Surface,
			 In this example, this list contains only single mCameraSurface
			 that comes from surface created when SurfaceHolder.Callback.surfaceCreated()
			 is triggered.
		 */
        List<Surface> surfaces = new ArrayList<Surface>();
        surfaces.add(mCameraSurface);

        try {
            // The session outputs to the SurfaceView's surface only. Because no handler is passed,
            // the result arrives in CaptureSessionListener on the calling thread's looper.
            mCameraDevice.createCaptureSession(surfaces, new CaptureSessionListener(), null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // Set right after the session is requested, before onConfigured reports that it is ready.
        mIsCameraConfigured = true;

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // The permission is checked again rather than read from grantResults; on a denial
                // nothing happens, and the next onStart asks again.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    try {
                        if (mCameraIDsList != null && mCameraIDsList.length > 0)
                            mCameraManager.openCamera(mCameraIDsList[Math.min(1, mCameraIDsList.length - 1)], mCameraStateCB, new Handler());
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }

                }
                return;

            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private class CaptureSessionListener extends CameraCaptureSession.StateCallback {

        @Override
        public void onConfigured(CameraCaptureSession captureSession) {
            Log.d(TAG, "CaptureSessionConfigure onConfigured");

            // Stored so that onStop can stop and close it.
            mCaptureSession = captureSession;


            try {
                // Build a request for preview footage
                CaptureRequest.Builder requestBuilder = mCameraDevice.createCaptureRequest
                        (CameraDevice.TEMPLATE_PREVIEW);
                // The target must be one of the surfaces the session was created with, which is
                // why mCameraSurface is used again.
                requestBuilder.addTarget(mCameraSurface);

                // Start displaying preview images
                mCaptureSession.setRepeatingRequest(requestBuilder.build(), null, null);
            } catch (CameraAccessException e) {
                Log.d(TAG, "setting up preview failed");
                e.printStackTrace();
            }


        }

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            Log.d(TAG, "CaptureSessionConfigure failed");


        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only a clip that onPause paused is started again: on the first resume the player is
        // still idle or preparing, and start() in those states is an invalid state call.
        if (mediaPlayer != null && mVideoPaused) {
            mVideoPaused = false;
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        // Only a clip that is actually playing is paused and flagged; a player that is still
        // preparing is left alone.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // paused rather than stopped so that onResume can start it again
            mediaPlayer.pause();
            mVideoPaused = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player, then drops the reference so the null checks in onPause
        // and onResume skip it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
