/*
 * A TitledOption that carries its title as a ready string. getTitleRes always returns 0, so the
 * title comes only from the string given to the constructor.
 */
package kz.velreno.dialog;

public class OptionEntry implements TitledOption {
    public int optionId;
    public String title;

    public OptionEntry(int optionId, String title) {
        this.optionId = optionId;
        this.title = title;
    }

    @Override
    public int getOptionId() {
        return optionId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
