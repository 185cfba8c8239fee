// Stand-in for the classroom SDK's RoomListener (edusdk; no registry serves it): classroom events.
package edusdk.b;

public interface RoomListener {
    void onKickedOut(int reason);

    void onVideoOpenFailed(int status);

    void onClassStarted();

    boolean onClassEnded();
}
