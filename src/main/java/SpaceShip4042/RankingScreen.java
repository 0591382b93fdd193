/*
 * A form that reads the stored best score each time prepare runs and shows it, or a notice when
 * record 1 does not exist yet.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows the best score that ScoreScreen keeps in record 1.
 */
public final class RankingScreen extends Form implements CommandListener {
	private mMain midlet;
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public RankingScreen(mMain midlet) {
		super("Ranking");
		this.midlet = midlet;
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public final void prepare() {
		this.deleteAll();
		try {
			String best = new ScoreStore(0).readRecord(1);
			if (best.equals("")) {
				this.append("No best score yet.");
			} else {
				this.append("Best score: " + best);
			}
		} catch (Exception ex) {
			// On a store failure the form stays empty, since deleteAll already ran.
			System.out.print(ex);
		}
	}

	public final void commandAction(Command command, Displayable screen) {
		this.midlet.getDisplay().setCurrent(this.midlet.getMenu());
	}
}
