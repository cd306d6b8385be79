/*
 * Hero unit, which Player.getHito returns; it passes -1 to Unit.
 */
package jp.calberia.free.trpg05;

public class Hito extends Unit {
	Hito() {
		super(-1);
	}
}
