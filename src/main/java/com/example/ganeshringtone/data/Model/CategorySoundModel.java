package com.example.ganeshringtone.data.Model;

import java.util.List;

/**
 * One category's ringtone list as the API sends it: {"status": ..., "data": [{"fileName": ...,
 * "filePath": ...}]}. Favourites are stored as the same Datum list.
 */
public class CategorySoundModel {
    String status;
    List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        String fileName;
        String filePath;

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
