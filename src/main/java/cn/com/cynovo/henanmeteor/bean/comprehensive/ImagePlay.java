package cn.com.cynovo.henanmeteor.bean.comprehensive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * One frame of an image sequence (radar, satellite): the image URL and its product time, as the
 * server's rows name them.
 */
public class ImagePlay {
    private static final Gson GSON = new Gson();

    private String FILEPATH;
    private String PRODUCTTIME;

    public ImagePlay() {
    }

    public ImagePlay(String FILEPATH, String PRODUCTTIME) {
        this.FILEPATH = FILEPATH;
        this.PRODUCTTIME = PRODUCTTIME;
    }

    public String getFILEPATH() {
        return FILEPATH;
    }

    public void setFILEPATH(String FILEPATH) {
        this.FILEPATH = FILEPATH;
    }

    public String getPRODUCTTIME() {
        return PRODUCTTIME;
    }

    public void setPRODUCTTIME(String PRODUCTTIME) {
        this.PRODUCTTIME = PRODUCTTIME;
    }

    /** The frames of a {Name, Rows} answer in time order, oldest first; rows without an image are left out. */
    public static ArrayList<ImagePlay> listOf(Object answer) {
        ArrayList<ImagePlay> frames = new ArrayList<>();
        for (JsonObject row : rows(answer)) {
            ImagePlay frame = GSON.fromJson(row, ImagePlay.class);
            if (frame.FILEPATH != null && !frame.FILEPATH.isEmpty()) frames.add(frame);
        }
        // "yyyy-MM-dd HH:mm:ss" and "yyyyMMddHHmmss" both sort as text.
        frames.sort((a, b) -> String.valueOf(a.PRODUCTTIME).compareTo(String.valueOf(b.PRODUCTTIME)));
        return frames;
    }

    /** The row objects of a {Name, Rows} answer (or a plain array), whatever type it was read into. */
    public static List<JsonObject> rows(Object answer) {
        JsonElement tree;
        try {
            if (answer instanceof ResponseBody) tree = JsonParser.parseString(((ResponseBody) answer).string());
            else if (answer instanceof String) tree = JsonParser.parseString((String) answer);
            else if (answer instanceof JsonElement) tree = (JsonElement) answer;
            else tree = GSON.toJsonTree(answer);
        } catch (IOException | RuntimeException e) {
            tree = null;
        }
        if (tree != null && tree.isJsonObject()) tree = tree.getAsJsonObject().get("Rows");
        List<JsonObject> rows = new ArrayList<>();
        if (tree == null || !tree.isJsonArray()) return rows;
        for (JsonElement row : (JsonArray) tree) {
            if (row.isJsonObject()) rows.add(row.getAsJsonObject());
        }
        return rows;
    }
}
