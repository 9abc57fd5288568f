package net.solmerex;

public class CleanerServiceImpl extends BaseCleanerService implements CleanerService {

    public CleanerServiceImpl(CleanerApp app, BaseStorageModule module) {
        super(app, module);
    }

    /**
     * Returns null, so the base service gets no tag.
     */
    @Override
    protected String getTag() {
        return null;
    }
}
