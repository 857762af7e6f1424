/*
 * Click listener that holds a Home reference but does nothing in onClick, so attaching it makes a
 * view's taps have no effect.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.home;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final Home home;

    EmptyClickListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // Intentionally does nothing
    }
}
