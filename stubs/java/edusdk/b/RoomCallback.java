// Stand-in for the classroom SDK's RoomCallback (edusdk; no registry serves it): the outcome of a
// join as an error code (0 = joined).
package edusdk.b;

public interface RoomCallback {
    void handleErrorCode(int errorCode);
}
