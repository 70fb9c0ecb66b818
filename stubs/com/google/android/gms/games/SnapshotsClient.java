/* Stand-in for Play Games Services v2's SnapshotsClient (cloud saves), which is not in this project. Snapshots are
 * kept by name for the life of the process, so what is committed can be opened again. There is never a conflict. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    private static final Map<String, byte[]> contents = new HashMap<>();
    private static final Map<String, String> descriptions = new HashMap<>();

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        return open(name, createIfNotFound, RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED);
    }

    /**
     * The conflict policy is ignored, since stored snapshots never conflict.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        synchronized (contents) {
            Task<DataOrConflict<Snapshot>> task = new Task<>();
            if (!contents.containsKey(name) && !createIfNotFound) {
                task.setException(new IllegalStateException("Snapshot not found: " + name));
            } else {
                byte[] data = contents.containsKey(name) ? contents.get(name) : new byte[0];
                task.setResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(name, descriptions.get(name)), data)));
            }
            return task;
        }
    }

    /**
     * Commit stores bytes and description in process memory, lost when the process ends, rather
     * than in the cloud.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        synchronized (contents) {
            String name = snapshot.getMetadata().getUniqueName();
            contents.put(name, snapshot.getSnapshotContents().readFully());
            descriptions.put(name, change.getDescription());
            return Task.forResult(new SnapshotMetadata(name, change.getDescription()));
        }
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Task.forResult(null);
    }

    /**
     * Only the title reaches the intent; the add, delete and maximum arguments are ignored.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title));
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public static class SnapshotConflict {
        public Snapshot getSnapshot() {
            return null;
        }
    }
}
