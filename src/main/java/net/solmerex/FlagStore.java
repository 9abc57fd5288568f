package net.solmerex;

public class FlagStore {

    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;

    public FlagStore(BjuApp configApp) {
    }

    public boolean getFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean value) {
        this.flagOne = value;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flag) {
        this.flagTwo = flag;
    }

    public boolean getFlagThree() {
        return flagThree;
    }
}
