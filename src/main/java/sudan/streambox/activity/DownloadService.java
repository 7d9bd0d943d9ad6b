package sudan.streambox.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import app.database.AppDatabase;
import app.download.DownloadContext;
import app.task.MultiModeTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import models.DownloadItem;

import okio.BufferedSource;

import tasks.DownloadRunnable;

/**
 * Sequential download queue of movies. The five static lists run in parallel, index 0 being the
 * running download: url, txtPath (folder), fileName, folderName (the DownloadItem) and fileSize.
 * START (queue empty) and ADD append an entry; START also starts the download thread, after which
 * ActionTask.onDownloadComplete writes each file through fileWriter and starts the next entry.
 * A written file is recorded in download_movie (MultiModeTask mode 4).
 */
public class DownloadService extends Service implements Handler.Callback {

    public static final String ACTION_START = "com.mydownload.action.START";
    public static final String ACTION_ADD = "com.mydownload.action.ADD";
    public static final String CHANNEL_ID = "download";

    public static DownloadService instance;
    public static final List url = Collections.synchronizedList(new ArrayList());
    public static final List txtPath = Collections.synchronizedList(new ArrayList());
    public static final List fileName = Collections.synchronizedList(new ArrayList());
    public static final List folderName = Collections.synchronizedList(new ArrayList());
    public static final List fileSize = Collections.synchronizedList(new ArrayList());

    public final FileWriter fileWriter = new FileWriter(this);
    /**
     * what 1: progress of the running download (obj = percent); 2: queue finished; 3: a file was
     * written (obj = {DownloadItem, file name}).
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public Thread downloadThread;
    public Boolean isDone = Boolean.TRUE;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && (ACTION_START.equals(intent.getAction()) || ACTION_ADD.equals(intent.getAction()))) {
            url.add(intent.getStringExtra("downloadUrl"));
            txtPath.add(intent.getStringExtra("file_path"));
            fileName.add(intent.getStringExtra("file_name"));
            folderName.add(intent.getSerializableExtra("item"));
            // the size is not known before the download starts
            fileSize.add(0L);
            if (ACTION_START.equals(intent.getAction())) {
                isDone = Boolean.FALSE;
                startForeground(1, progressNotification(0));
                downloadThread = new Thread(new DownloadRunnable(2, this));
                downloadThread.start();
            }
        }
        return START_NOT_STICKY;
    }

    public final Notification progressNotification(int percent) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        DownloadItem item = folderName.isEmpty() ? null : (DownloadItem) folderName.get(0);
        return builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(item == null ? "" : item.name)
                .setProgress(100, percent, false)
                .setOngoing(true)
                .build();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                notificationManager.notify(1, progressNotification((Integer) message.obj));
                break;
            case 2:
                stopForeground(true);
                stopSelf();
                break;
            case 3:
                Object[] written = (Object[]) message.obj;
                new MultiModeTask(new DownloadContext(this, new AppDatabase(this)), (DownloadItem) written[0], (String) written[1]).execute();
                break;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Writes a finished download body to its file, on the download thread, then has the service
     * record it. A body that fails when read leaves no file and no record.
     */
    public static final class FileWriter {
        public final DownloadService service;

        public FileWriter(DownloadService service) {
            this.service = service;
        }

        public final void write(String path, BufferedSource source, DownloadItem item) throws Exception {
            File file = new File(path);
            try (InputStream in = source.inputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // a failed download leaves no file
                file.delete();
                throw e;
            }
            Message message = service.handler.obtainMessage(3, new Object[]{item, file.getName()});
            service.handler.sendMessage(message);
        }
    }
}
