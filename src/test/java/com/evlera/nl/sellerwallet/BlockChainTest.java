/*
 * Walks the static blockchain centre as a fresh user. BlockChainActivity opens
 * TradingHubsActivity, and that screen's back button must finish it. It then opens
 * BlockWalletActivity and, from there, BackupKeyActivity, whose done button must finish it. No
 * store rows are seeded or checked; only navigation and finishing are tested.
 */
package com.evlera.nl.sellerwallet;

import com.evlera.nl.AppTestRunner;
import com.evlera.nl.BackendTestBase;
import com.evlera.nl.R;
import com.evlera.nl.TestSupport;
import com.evlera.nl.activity.BackupKeyActivity;
import com.evlera.nl.activity.BlockChainActivity;
import com.evlera.nl.activity.BlockWalletActivity;
import com.evlera.nl.activity.TradingHubsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.evlera.nl.TestSupport.click;
import static com.evlera.nl.TestSupport.next;
import static com.evlera.nl.sellerwallet.SellerWalletSupport.open;
import static org.junit.Assert.assertTrue;

/** Blockchain centre (static demo): wallet, backup key, trading hubs. */
@RunWith(AppTestRunner.class)
public class BlockChainTest extends BackendTestBase {

    @Test
    public void blockChainCentreOpensItsPages() {
        SellerWalletSupport.newUser("区块");
        BlockChainActivity chain = open(BlockChainActivity.class);
        click(chain, R.id.zicandapan);
        TradingHubsActivity hubs = next(chain, TradingHubsActivity.class);
        click(hubs, R.id.trading_hubs_back);
        // Under Robolectric, finish() only marks the activity as finishing, so isFinishing is the
        // check that back was handled.
        assertTrue(hubs.isFinishing());

        // chain is still the live activity after the hubs screen finished, so the second path
        // starts from it.
        click(chain, R.id.wodeqianbao);
        BlockWalletActivity wallet = next(chain, BlockWalletActivity.class);
        click(wallet, R.id.bw_txt_beifen);
        BackupKeyActivity backup = next(wallet, BackupKeyActivity.class);
        click(backup, R.id.backup_key_done);
        assertTrue(backup.isFinishing());
    }
}
