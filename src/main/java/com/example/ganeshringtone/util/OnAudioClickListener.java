/*
 * Callback through which a list row asks its host to preview a sound.
 */
package com.example.ganeshringtone.util;

import android.widget.ImageView;
import android.widget.ProgressBar;

public interface OnAudioClickListener {
    void onSoundClick(String filePath, int position, ProgressBar progressBar, ImageView play_img);
}
