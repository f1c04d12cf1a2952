package data;

import java.util.Date;
import java.util.List;

import jp.branera.greendao.DigitalWatchFaceDao;

import model.DigitalSet;

/**
 * The phone's store of watch faces, over the greenDAO table DIGITAL_WATCH_FACE. DaoApplication
 * makes the one instance; common.RepositoryFactory hands it out.
 */
public final class SyncRepository {

    private final DigitalWatchFaceDao dao;

    public SyncRepository(DigitalWatchFaceDao dao) {
        this.dao = dao;
    }

    /** Every stored face. */
    public List<DigitalSet> items() {
        return dao.loadAll();
    }

    /**
     * The face with this id, or a new face with the default style when there is none. The new
     * face has no id yet, so saving it stores it as a new row.
     */
    public DigitalSet load(long id) {
        DigitalSet digitalSet = dao.load(id);
        if (digitalSet == null) {
            digitalSet = new DigitalSet();
            digitalSet.setImage(new byte[0]);
            digitalSet.setDate(new Date());
        }
        return digitalSet;
    }

    /** Stores the whole face; a face without an id is inserted and gets its new id. */
    public void save(DigitalSet digitalSet) {
        dao.insertOrReplace(digitalSet);
    }
}
