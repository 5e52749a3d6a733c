// Stand-in for the ad SDK's (AnyThink) OfferDao table (kept in memory): plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload.dao;

import com.anythink.core.common.cache.upload.manager.strategy.record.OfferRecord;
import com.anythink.core.common.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class OfferDao {
    private static OfferDao instance;
    private final List<OfferRecord> records = new ArrayList<>();

    public static synchronized OfferDao getInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new OfferDao();
        }
        return instance;
    }

    public synchronized void insert(OfferRecord record) {
        records.add(record);
    }

    /** Returns up to limit records; failed ones only when force is set. */
    public synchronized List<OfferRecord> query(int limit, boolean force) {
        List<OfferRecord> batch = new ArrayList<>();
        for (OfferRecord record : records) {
            if (batch.size() < limit && (force || !record.failed)) {
                batch.add(record);
            }
        }
        return batch;
    }

    public synchronized void delete(List<OfferRecord> batch) {
        records.removeAll(batch);
    }

    public synchronized void markFailed(List<OfferRecord> batch) {
        for (OfferRecord record : batch) {
            record.failed = true;
        }
    }
}
