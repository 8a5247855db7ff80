package ad.view;

/**
 * After a host switch, sends the failed request again to the new host; with no host left the
 * request fails.
 */
public final class HostSwitchCallback implements HostManager.SwitchCallback {
    public final HostUpdateCallback owner;

    public HostSwitchCallback(HostUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSwitched(String newHost) {
        if (newHost != null) {
            owner.holder.send(owner);
        } else if (owner.callback != null) {
            owner.callback.onFail(-1, "HostException");
        }
    }
}
