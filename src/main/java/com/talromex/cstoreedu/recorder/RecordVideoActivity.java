/*
 * Records one video with the camera and microphone, saves it with a thumbnail, and reports both
 * file paths to the rest of the app over EventBus. Once the surface exists, surfaceCreated opens
 * the camera, starts the preview and hands the unlocked camera to the shared MediaRecorder. The
 * record button toggles between starting that recorder and stopRecorder, which posts a
 * RecorderEvent and closes the screen. A once-a-second timer drives the on-screen clock and stops
 * the recording at ten minutes. mStartedFlg, recordTime and recordTask are shared by the click
 * handler, the timer and onPause, which resets them and frees the recorder and camera.
 */
package com.talromex.cstoreedu.recorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talromex.cstoreedu.R;
import com.talromex.cstoreedu.model.RecorderEvent;
import com.talromex.cstoreedu.utils.BussinessUtil;
import com.talromex.cstoreedu.utils.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecordVideoActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Subfolder of the public DCIM directory that holds both the video and its thumbnail.
     */
    private final String FIRST_PATH = "/CStoreEdu/";
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.record)
    TextView record;
    @Bind(R.id.red_point)
    TextView redPoint;
    @Bind(R.id.surfaceView)
    SurfaceView surfaceView;
    @Bind(R.id.time)
    TextView tvTime;
    Camera camera;
    MediaRecorder mediaRecorder;
    private SurfaceHolder surfaceHolder;
    /**
     * True only between a successful start() and the next stop attempt or pause; it decides what a
     * tap on the record button does.
     */
    private boolean mStartedFlg = false;
    /**
     * Elapsed recording time in whole seconds; changed only on the UI thread.
     */
    private int recordTime = 0;
    private TimerTask recordTask;
    private String videoName;
    private String thumbName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.record_video_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Fields must be bound before initView and initSurfaceHolder, which use them at once.
        ButterKnife.bind(this);
        initView();
        initSurfaceHolder();
    }

    private void initView() {
        tvTime.setText("00:00");
        record.setOnClickListener(new TestVideoListener());
        // Leaves without posting an event; the camera itself is released later in onPause, which
        // finish() triggers.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                surfaceView = null;
                surfaceHolder = null;
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
                finish();
            }
        });
        // Names are fixed once per screen, so the start and stop paths both point at the same
        // files.
        videoName = BussinessUtil.getId() + ".mp4";
        thumbName = BussinessUtil.getId() + ".jpg";
    }

    class TestVideoListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One button both starts and stops: with no recording running it sets up the recorder,
            // otherwise it stops it.
            if (!mStartedFlg) {
                if (!FileUtils.isSdcardExist()) {
                    Toast.makeText(RecordVideoActivity.this, "内存卡不存在, 请插入SD卡！", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        if (mediaRecorder == null) {
                            mediaRecorder = new MediaRecorder();
                        }
                        // reset() returns a reused recorder to its initial state. The setters
                        // below follow the MediaRecorder order: sources, then output format, then
                        // size, encoders and rates, and prepare() only after all of them. The bit
                        // rate works out to 900 × 1024 = 921,600 bits per second.
                        mediaRecorder.reset();
                        //设置音频录入源
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        //设置视频图像的录入源
                        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        //设置录入媒体的输出格式
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        //设置录制视频文件的分辨率
                        mediaRecorder.setVideoSize(640, 480);
                        //设置音频编码方式
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        //设置录制视频编码帧率
                        mediaRecorder.setVideoFrameRate(20);
                        //设置视频编码比特率
                        mediaRecorder.setVideoEncodingBitRate(900 * 1024);
                        //设置录制视频的编码格式
                        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                        //设置视频旋转角度
                        mediaRecorder.setOrientationHint(90);
                        //设置视频输出的文件路径
                        mediaRecorder.setOutputFile(setVideoPath(videoName));
                        //设置捕获视频图像的预览界面
                        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

                        //准备、开始
                        mediaRecorder.prepare();
                        // After start(), the file at setVideoPath(videoName) receives the 640×480
                        // H.264/AAC stream, rotated by 90 degrees to match the preview.
                        mediaRecorder.start();

                        // The timer and the flag are only reached after start() succeeds. Any
                        // failure above leaves the state at "not recording" and says so.
                        starRecordTimer();
                        record.setBackgroundResource(R.mipmap.video_start);
                        mStartedFlg = true;  //修改标记状态
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(RecordVideoActivity.this, "录制失败", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(RecordVideoActivity.this, "录制失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                stopRecorder();
            }
        }
    }

    private void initSurfaceHolder() {
        // Only the callback is registered here; the surfaceHolder field stays unset until
        // surfaceCreated runs.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFixedSize(640, 480);
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
    }

    //SurfaceView生成
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // The camera can be opened only once the surface is there, so preview setup waits for this
        // callback.
        startPreView(surfaceHolder);
    }

    //SurfaceView改变
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        this.surfaceHolder = surfaceHolder;
    }

    //SurfaceView销毁
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Frees the recorder but not the camera; the camera is freed in onPause.
        surfaceView = null;
        this.surfaceHolder = null;
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    //开启预览
    private void startPreView(SurfaceHolder surfaceHolder) {
        try {
            // Reuses an already opened camera. Any failure in the steps below, such as a denied
            // permission, shows a message and closes the screen.
            if (camera == null) {
                camera = Camera.open();
            }
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            if (mediaRecorder != null) {
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(surfaceHolder);
                Camera.Parameters mParameters = camera.getParameters();
                List<String> focusModes = mParameters.getSupportedFocusModes();
                if (focusModes != null) {
                    // Picks continuous video focus when any supported mode contains that name, and
                    // otherwise leaves the device default.
                    for (String mode : focusModes) {
                        if (mode.contains("continuous-video")) {
                            mParameters.setFocusMode("continuous-video");
                        }
                    }
                }
                camera.setParameters(mParameters);
                camera.startPreview();
                //解锁
                camera.unlock();

                // The camera must be unlocked before MediaRecorder can use it. This attaches the
                // camera that later recordings use.
                mediaRecorder.setCamera(camera);
            }
        } catch (Exception e) {
            Toast.makeText(this, "用户拒绝了录像权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //停止录制
    private void stopRecorder() {
        // Nothing happens while no recording is running, apart from clearing the flag at the end.
        if (mStartedFlg) {
            // stop() throws if too little data was recorded. That case lands in the catch below:
            // no event is posted and the activity stays open. The clock is stopped and reset
            // either way, so the next recording counts from zero.
            record.setBackgroundResource(R.mipmap.video_stop);
            if (recordTask != null) {
                recordTask.cancel();
            }
            recordTime = 0;
            try {
                // stop() finalizes the file; reset() leaves the recorder reusable if the screen
                // stays.
                mediaRecorder.stop();
                mediaRecorder.reset();

                mStartedFlg = false;
                RecorderEvent recorderEvent = new RecorderEvent();
                recorderEvent.setVideoUrl(setVideoPath(videoName));
                // The thumbnail is taken from the finished file, so it has to come after stop().
                recorderEvent.setThumbFileUrl(getVideoThumb(setVideoPath(videoName), thumbName));

                // The event is posted before finish(), so listeners get both paths while this
                // screen is closing. A failed thumbnail save leaves its path null.
                EventBus.getDefault().post(recorderEvent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Clears the flag even after a failed stop, so the next tap starts a fresh recording.
        mStartedFlg = false;
    }

    //释放资源占用
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // Takes the camera back from the recorder so that releaseCamera can release it.
            camera.lock();
        }
    }

    //释放Camera
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    //开启录制计时，满10分钟自动停止
    private void starRecordTimer() {
        // Each tick posts its work to the UI thread, so recordTime and tvTime are touched only
        // there.
        recordTask = new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        recordTime += 1;
                        // 600 ticks of one second each is the ten-minute limit; stopRecorder
                        // resets recordTime to 0, so this tick shows "00:00".
                        if (recordTime == 60 * 10) {
                            stopRecorder();
                        }
                        // Example: recordTime 75 gives minute 1 and second 15, padded to "01:15".
                        int minute = recordTime / 60;
                        int second = recordTime % 60;
                        String m = minute + "";
                        String s = second + "";
                        if (minute < 10) {
                            m = "0" + minute;
                        }
                        if (second < 10) {
                            s = "0" + second;
                        }

                        tvTime.setText(m + ":" + s);
                    }
                });
            }
        };

        // A daemon timer with no delay: the first tick runs at once, so the clock shows "00:01"
        // right after start.
        Timer recordTimer = new Timer(true);
        recordTimer.schedule(recordTask, 0, 1000);
    }

    //停止录制时的相关设置
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen abandons any recording in progress; the flag, clock and button return
        // to the idle state.
        recordTime = 0;
        tvTime.setText("00:00");
        mStartedFlg = false;
        record.setBackgroundResource(R.mipmap.video_stop);
        releaseMediaRecorder();
        releaseCamera();
        if (recordTask != null) {
            recordTask.cancel();
        }
    }

    //文件保存路径
    private String setVideoPath(String videoName) {
        // Builds DCIM + "/CStoreEdu/" + name, creating the folder when needed. The same steps
        // repeat on every call, and stopRecorder calls it twice.
        File f = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File uploadpath = new File(f.getAbsoluteFile() + FIRST_PATH);
        if (!uploadpath.exists()) {
            uploadpath.mkdirs();
        }
        FileUtils.createNewFile(f.getAbsoluteFile() + FIRST_PATH + videoName);
        return f.getAbsolutePath() + FIRST_PATH + videoName;
    }

    private String setThumbPath(String thumbName) {
        File f = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File uploadpath = new File(f.getAbsoluteFile() + FIRST_PATH);
        if (!uploadpath.exists()) {
            uploadpath.mkdirs();
        }
        FileUtils.createNewFile(f.getAbsoluteFile() + FIRST_PATH + thumbName);
        return f.getAbsolutePath() + FIRST_PATH + thumbName;
    }

    /**
     * 获取视频缩略图
     *
     * @return 缩略图文件路径
     */
    private String getVideoThumb(String videoPath, String thumbName) {
        return bitmap2File(createVideoThumbnail(videoPath, 100, 100), thumbName);
    }

    /**
     * 将图片保存到本地
     * @param bm          图片
     * @return            文件路径
     */
    private String bitmap2File(Bitmap bm, String thumbName) {
        // Any older file at this path is deleted, and the frame is written as a JPEG at quality
        // 100.
        File file = new File(setThumbPath(thumbName));
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // An IOException yields null instead of a path.
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * 通过压缩生成视频缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @return 指定大小的视频缩略图
     */
    public Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            retriever.setDataSource(videoPath);
            // With no time given, the retriever picks a representative frame. If loading fails,
            // bitmap stays null and null is returned.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            ex.printStackTrace();
        } finally {
            // The retriever is released on every path, whether or not a frame was read.
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
