package com.example.ganeshringtone.data.Model;

import java.util.List;

/**
 * The Retrofit body of one category. RingtoneApiClient reads it back as CategorySoundModel, so the
 * fields are the same.
 */
public class RingtoneModel {
    String status;
    List<CategorySoundModel.Datum> data;
}
