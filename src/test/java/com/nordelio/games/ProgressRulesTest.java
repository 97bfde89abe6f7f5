/*
 * Drives level 2 through three saved results and checks the best score, the gold total and the
 * star rank.
 */
package com.nordelio.games;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.store.data.GameInfo;
import com.nordelio.games.scene.GameScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {

    @Test
    public void bestScoreStaysWhileEveryPassAddsGold() {
        GameDriver game = new GameDriver();
        GameScene level = game.openLevel(2);
        level.saveGameInfo(3000, true);
        level.saveGameInfo(1000, true);
        // The run saved with false adds to neither: the best stays 3000, and gold is 3000 + 1000 =
        // 4000 from the two true runs.
        level.saveGameInfo(9000, false);
        GameInfo info = game.activity.getMGameInfo();
        assertEquals(3000, info.getMaxLevelScoreByIndex(0, 0, 2));
        assertEquals(4000, F2FGameActivity.getTableLoad().getmPersonalAccountTable().getPersonalAccountList().get(0).getGolden_count());
        // 3500 reaches 1000 and 3000 but not 5000, which gives 2.
        assertEquals(2, info.getStarClassification(new int[] {1000, 3000, 5000}, 3500));
    }
}
