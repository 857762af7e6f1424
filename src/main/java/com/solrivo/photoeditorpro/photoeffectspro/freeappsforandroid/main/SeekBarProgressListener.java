/*
 * Copies every seek bar progress change into the editor's seekBarProgress field; touch start and
 * stop are ignored.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final MainEditor editor;

    SeekBarProgressListener(MainEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic changes too, because fromUser is not checked.
        editor.seekBarProgress = progress;
    }
}
