/*
 * Main-thread completion of a save. It reads the editor's saved flag to pick a success or failure
 * toast. On success it clears hasUnsavedChanges and broadcasts a media rescan of the external
 * storage root so galleries can pick up the file. Then it closes the progress dialog and the save
 * dialog.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.R;

class SaveResultRunnable implements Runnable {
    final SaveImageTask saveTask;
    private final Dialog dialog;

    SaveResultRunnable(SaveImageTask saveTask, Dialog dialog) {
        this.saveTask = saveTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (saveTask.clickListener.editor.saved) {
            Toast.makeText(saveTask.clickListener.editor.getApplicationContext(), saveTask.clickListener.editor.getString(R.string.saved), Toast.LENGTH_SHORT).show();
            saveTask.clickListener.editor.hasUnsavedChanges = false;
            // From KitKat onward the scan-file broadcast is sent; older versions get
            // ACTION_MEDIA_MOUNTED for the same root instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                saveTask.clickListener.editor.sendBroadcast(intent);
            } else {
                saveTask.clickListener.editor.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } else {
            Toast.makeText(saveTask.clickListener.editor.getApplicationContext(), saveTask.clickListener.editor.getString(R.string.not_saved), Toast.LENGTH_SHORT).show();
        }
        // The progress dialog is dismissed only when present and showing, which avoids a second
        // dismiss.
        if (saveTask.clickListener.editor.progressDialog != null && saveTask.clickListener.editor.progressDialog.isShowing()) {
            saveTask.clickListener.editor.progressDialog.dismiss();
        }
        dialog.dismiss();
    }
}
