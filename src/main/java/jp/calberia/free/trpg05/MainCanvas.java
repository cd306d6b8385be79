/*
 * Draws the per-frame battle overlay: enemy ellipses during a fight, the elapsed-time box in every
 * non-title state, and the enemy name list when the message window is hidden.
 */
package jp.calberia.free.trpg05;

public class MainCanvas {
	public static void draw(int iW, int iH) {
		if (UI.s_iState != UI.S_STATE_TITLE) {
			if (UI.s_iState == UI.S_STATE_FIGHT) {
				// The offsets are symmetric. With two enemies, the left edges are at -2.25 and
				// 0.25 meshes, spanning -2.25 to 2.25. Dead enemies keep their slot.
				float fOfs = 0.25f - Enemy.s_unit.length * 1.25f;
				for (int i = 0; i < Enemy.s_unit.length; i++) {
					if (Enemy.s_unit[i].m_iHP > 0) {
						MyGrphEx.fillArc(MyGrphEx.getWidth() / 2 + (int) (MyGrphEx.s_iMeshDot * fOfs), MyGrphEx.s_iMeshDot * 3, MyGrphEx.s_iMeshDot * 2, MyGrphEx.s_iMeshDot, 0, 360, Monster.s_iColor[Enemy.s_unit[i].m_iType]);
					}
					fOfs += 2.5f;
				}
			}
			if (UI.s_iState == UI.S_STATE_MAIN) {
				putTime(iW, iH);
			} else {
				putTime(iW, iH);
				if (!MainView.s_tuwtMsg.isEnable()) {
					MainView.s_tuwtEnemy.clearText();
					int j = 0;
					for (int i = 0; i < Enemy.s_unit.length; i++) {
						if (Enemy.s_unit[i].m_iHP > 0) {
							MainView.s_tuwtEnemy.setText(j * 2 + 1,
									Monster.s_sNameEnemy[Enemy.s_unit[i].m_iType]);
							j++;
						}
					}
				}
			}
		}
	}

	protected static void drawStringf(int iIdx, float iX, float iY, boolean bC, int iC) {
		MyGrphEx.drawStringf(UI.s_str[iIdx], iX, iY, bC, iC);
	}

	protected static void drawStringf(int iIdx, float iX, float iY, boolean bC, int iC, int iF) {
		MyGrphEx.drawStringf(UI.s_str[iIdx], iX, iY, bC, iC, iF);
	}

	protected static void drawStringf(int iIdx, float iX, float iY, boolean bC, int iC, int iF, int iK) {
		MyGrphEx.drawStringf(UI.s_str[iIdx], iX, iY, bC, iC, iF, iK);
	}

	protected static void putTime(int iW, int iH) {
		int iFD = MyGrphEx.getFontHeight(0);
		int iX = iW - iFD * 5 / 2;
		int iY = iH - iFD;
		// Shown as m:ss. For example, 65 seconds prints "1:05".
		int iSec = (int) Core.getTime() / 1000;
		String sTime = (iSec / 60) + ":";
		iSec %= 60;
		if (iSec < 10) {
			sTime += "0";
		}
		// The high byte 0x99 makes the background box translucent black.
		MyGrphEx.fillRect(iX - iFD / 2, iY, iFD * 3, iFD, 0x99000000);
		MyGrphEx.drawString(sTime + iSec, iX, iY, false, 0xffffffff);
	}
}
