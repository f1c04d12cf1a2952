/*
 * Holds one DigitalWatchFaceDao per session, built from a copy of the master's config. That way
 * the identity scope set here belongs to this session alone. registerDao maps DigitalSet to that
 * DAO for the session's generic entity calls.
 */
package persistence;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import jp.branera.greendao.DigitalWatchFaceDao;

import model.DigitalSet;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig digitalWatchFaceDaoConfig;

    private final DigitalWatchFaceDao digitalWatchFaceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that initIdentityScope changes only this session's copy, not the
        // map shared with other sessions. A class missing from the map makes get return null,
        // which throws here.
        digitalWatchFaceDaoConfig = daoConfigMap.get(DigitalWatchFaceDao.class).clone();
        digitalWatchFaceDaoConfig.initIdentityScope(type);

        digitalWatchFaceDao = new DigitalWatchFaceDao(digitalWatchFaceDaoConfig, this);

        // Inserts and loads of DigitalSet made through the session's generic methods are routed to
        // this DAO.
        registerDao(DigitalSet.class, digitalWatchFaceDao);
    }

    public DigitalWatchFaceDao getDigitalWatchFaceDao() {
        return digitalWatchFaceDao;
    }

}
