/*
 * A process-wide registry of Mission objects keyed by their id, with a fixed pool of three threads
 * that runs the started ones. Missions are added first and then started by id, and starting an
 * unknown id does nothing. Removing a mission does not stop a run that is already queued or
 * running, because the task holds its own reference.
 */
package car.more.worse.utils.alfred;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the download missions by id and runs the started ones, a few at a time, off the main
 * thread.
 */
public class Alfred {

    private static Alfred instance;

    private final Map<Integer, Mission> missions = new ConcurrentHashMap<>();
    /**
     * At most three missions download at once; later starts wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized Alfred getInstance() {
        if (instance == null) {
            instance = new Alfred();
        }
        return instance;
    }

    public void addMission(Mission mission) {
        // Adding a mission whose id is already present replaces the stored one.
        missions.put(mission.getMissionID(), mission);
    }

    /**
     * null when no mission has the id.
     */
    public Mission getMission(int missionID) {
        return missions.get(missionID);
    }

    public void removeMission(int missionID) {
        missions.remove(missionID);
    }

    public void startMission(int missionID) {
        final Mission mission = missions.get(missionID);
        if (mission == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Mission.run calls its listeners on this pool thread, not on the main thread.
                mission.run();
            }
        });
    }
}
