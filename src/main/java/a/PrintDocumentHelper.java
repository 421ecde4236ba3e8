/*
 * Lays out a PrintDocumentAdapter using the PrintAttributes given at construction and passes the
 * result to a LayoutCallback, which is built with this helper, the adapter, the target directory,
 * the file name and the caller's Callback. openFileDescriptor creates the target file if needed
 * and opens it, returning null on any failure. Callback has two outcomes: onSuccess, or onFailure
 * with a reason.
 */
package a;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;

import java.io.File;

/**
 * 简单的PrintDocumentAdapter类的包装器，用于将按照相应PrintAttributes布局的文档写入文件，并通知回调成功或失败。
 */

public class PrintDocumentHelper {

    private static final String TAG = "a";
    private final PrintAttributes attributes;

    /**
     * 构造函数
     *
     * @param attributes 打印视图的属性
     */
    public PrintDocumentHelper(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Below KITKAT the method returns at once, so neither onLayout nor the Callback is ever
     * invoked.
     */
    public void print(PrintDocumentAdapter documentAdapter, File parentDir, String fileName, Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // No previous attributes, cancellation signal or extras are supplied, so the layout
            // cannot be cancelled from here.
            documentAdapter.onLayout(null, attributes, null,
                    new LayoutCallback(this, documentAdapter, parentDir, fileName, callback), null);
        }
    }

    /*
     * 返回可读写的文件描述符，失败时返回null
     */
    final ParcelFileDescriptor openFileDescriptor(File parentDir, String fileName) {
        // Missing parent directories are created first; mkdirs' boolean result is not checked.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        File file = new File(parentDir, fileName);
        try {
            // createNewFile returns false without throwing when the file already exists, so an
            // existing file is opened as it is.
            file.createNewFile();
            return ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (Exception e) {
            // Any exception from creating or opening the file is logged and leads to the null
            // return below.
            Log.e(TAG, "Failed to open ParcelFileDescriptor", e);
        }
        return null;
    }

    /*
     * 打印结果回调
     */
    public interface Callback {
        /**
         * 调用写入已成功完成。
         */
        void onSuccess();

        /**
         * 此功能在写入失败时调用。
         *
         * @param reason 错误信息。
         */
        void onFailure(String reason);
    }

}
