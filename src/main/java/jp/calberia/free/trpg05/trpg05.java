/*
 * Wires the pad framework to the game: it supplies MainView, translates pad key numbers into UI
 * key codes and repaints.
 */
package jp.calberia.free.trpg05;

import jp.calberia.free.TUMainPad;
import jp.calberia.free.TUView;

////////////////////////////////////////
//trpg05
////////////////////////////////////////
public class trpg05 extends TUMainPad
{
	@Override
	public TUView createMainView() {
		return new MainView(1.0f, 1.0f);
	}

	// パッドのキー番号をゲーム内のキーに変換
	@Override
	public void wmKeyDown(int keyCode)
	{
		// Pad keys outside 0 to 6 are ignored but still cause a repaint.
		switch (keyCode) {
		case 0:	UI.onKeyDown(UI.S_DOWN);	break;
		case 1:	UI.onKeyDown(UI.S_LEFT);	break;
		case 2:	UI.onKeyDown(UI.S_RIGHT);	break;
		case 3:	UI.onKeyDown(UI.S_FIRE);	break;
		case 4:	UI.onKeyDown(UI.S_MENU);	break;
		case 5:	UI.onKeyDown(UI.S_BACK);	break;
		case 6:	UI.onKeyDown(UI.S_UP);		break;
		}

		repaint();
	}
}
