package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GuestVideoItemClickListener implements AdapterView.OnItemClickListener {

    final VaultActivity2 pagerAdapter;

    GuestVideoItemClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onItemClick(AdapterView parent_v, View child_v, int position,
                            long id) {
        // A fresh intent and the tapped position are stored on the adapter before the task starts,
        // because PlayGuestVideoTask reads them from there.
        pagerAdapter.videoIntent = new Intent();
        pagerAdapter.clickedPosition = position;

        // Only errors raised while creating or starting the task are caught and logged here.
        try {

            new PlayGuestVideoTask(pagerAdapter).execute();

        } // end try
        catch (Exception er) {
            er.printStackTrace();
        }

    }

}
