/*
 * Closes the file access screen when the view this listener is attached to is clicked, returning
 * to whatever lies beneath it.
 */
package app.main;

import android.view.View;

import com.android.cleanboost.ui.main.FileAccessActivity;

public final class FileAccessCloseListener implements View.OnClickListener {
    public final FileAccessActivity activity;

    public FileAccessCloseListener(FileAccessActivity fileAccessActivity) {
        this.activity = fileAccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
