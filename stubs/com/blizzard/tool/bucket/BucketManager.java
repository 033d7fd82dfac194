package com.blizzard.tool.bucket;

import com.blizzard.tool.utils.PrefsUtils;

import java.util.Random;

/** Stand-in for the maker's tool library (a small working replacement): the user's test bucket, drawn once (0 to 99) and kept. */
public final class BucketManager {
    private static final BucketManager INSTANCE = new BucketManager();
    private static final String KEY = "bucket_id";

    private BucketManager() {
    }

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public int getBucketId() {
        int id = PrefsUtils.getInt(KEY, -1);
        if (id < 0) {
            id = new Random().nextInt(100);
            PrefsUtils.putInt(KEY, id);
        }
        return id;
    }
}
