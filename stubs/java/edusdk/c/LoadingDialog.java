// Stand-in for the classroom SDK's LoadingDialog (edusdk; no registry serves it). The stand-in
// classroom shows no loading dialog, so there is nothing to dismiss.
package edusdk.c;

public class LoadingDialog {
    public static void dismiss() {
    }
}
