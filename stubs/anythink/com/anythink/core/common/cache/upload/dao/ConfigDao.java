// Stand-in for the ad SDK's (AnyThink) ConfigDao table (kept in memory): plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload.dao;

import com.anythink.core.common.cache.upload.manager.strategy.record.ConfigRecord;
import com.anythink.core.common.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfigDao {
    private static ConfigDao instance;
    private final List<ConfigRecord> records = new ArrayList<>();

    public static synchronized ConfigDao getInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new ConfigDao();
        }
        return instance;
    }

    public synchronized void insert(ConfigRecord record) {
        records.add(record);
    }

    /** Returns up to limit records; failed ones only when force is set. */
    public synchronized List<ConfigRecord> query(int limit, boolean force) {
        List<ConfigRecord> batch = new ArrayList<>();
        for (ConfigRecord record : records) {
            if (batch.size() < limit && (force || !record.failed)) {
                batch.add(record);
            }
        }
        return batch;
    }

    public synchronized void delete(List<ConfigRecord> batch) {
        records.removeAll(batch);
    }

    public synchronized void markFailed(List<ConfigRecord> batch) {
        for (ConfigRecord record : batch) {
            record.failed = true;
        }
    }
}
