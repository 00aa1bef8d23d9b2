package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for Huawei's players client (HMS Game Service); it does not reach Huawei's services. */
public class PlayersClient {
    /** The status when no account has signed in. */
    public static final int NOT_SIGNED_IN = 7018;

    public Task<Player> getGamePlayer() {
        if (AccountAuthManager.signedIn == null) {
            return Task.forException(new ApiException(new Status(NOT_SIGNED_IN, null)));
        }
        return Task.forResult(new Player(AccountAuthManager.signedIn));
    }
}
