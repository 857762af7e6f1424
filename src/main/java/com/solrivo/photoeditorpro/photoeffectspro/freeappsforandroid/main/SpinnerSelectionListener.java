/*
 * Links the spinner's selection to the seek bar. Position 0 enables the bar and position 1
 * disables it.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final MainEditor editor;
    private final Spinner spinner;
    private final SeekBar seekBar;

    // Constructor:
    SpinnerSelectionListener(MainEditor editor, Spinner spinner, SeekBar seekBar) {
        this.editor = editor;
        this.spinner = spinner;
        this.seekBar = seekBar;
    }

    // Spinner listener:
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Reads the spinner's current position rather than pos; any position other than 0 or 1
        // leaves the seek bar's state unchanged.
        if (spinner.getSelectedItemPosition() == 0) {
            seekBar.setEnabled(true);
        } else if (spinner.getSelectedItemPosition() == 1) {
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
