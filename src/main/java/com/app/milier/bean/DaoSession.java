/*
 * Gives one unit of work its own set of the six DAOs over the master's database. For each DAO, the
 * constructor clones the config from the map that DaoMaster filled and applies the requested
 * identity scope to the clone. It then builds the DAO with that config and this session, and
 * registers the DAO under its entity class. Because the scope lives on the clone, two sessions on
 * the same master keep separate identity scopes for the objects they load.
 */
package com.app.milier.bean;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, private to this session; each carries the identity scope chosen at
     * construction.
     */
    private final DaoConfig userPersistenDaoConfig;
    private final DaoConfig shoppingCarDaoConfig;
    private final DaoConfig phoneChargeHistoryDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig uploadInfoDaoConfig;
    private final DaoConfig welcomePicInfoDaoConfig;

    private final UserPersistenDao userPersistenDao;
    private final ShoppingCarDao shoppingCarDao;
    private final PhoneChargeHistoryDao phoneChargeHistoryDao;
    private final DeviceInfoDao deviceInfoDao;
    private final UploadInfoDao uploadInfoDao;
    private final WelcomePicInfoDao welcomePicInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get yields null for a DAO class the master never registered, which would
        // fail here, so the map must come from a DaoMaster that registered all six.
        userPersistenDaoConfig = daoConfigMap.get(UserPersistenDao.class).clone();
        userPersistenDaoConfig.initIdentityScope(type);

        shoppingCarDaoConfig = daoConfigMap.get(ShoppingCarDao.class).clone();
        shoppingCarDaoConfig.initIdentityScope(type);

        phoneChargeHistoryDaoConfig = daoConfigMap.get(PhoneChargeHistoryDao.class).clone();
        phoneChargeHistoryDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        uploadInfoDaoConfig = daoConfigMap.get(UploadInfoDao.class).clone();
        uploadInfoDaoConfig.initIdentityScope(type);

        welcomePicInfoDaoConfig = daoConfigMap.get(WelcomePicInfoDao.class).clone();
        welcomePicInfoDaoConfig.initIdentityScope(type);

        // All configs are set up above before any DAO is built, since each DAO receives its
        // config, identity scope included, at construction.
        userPersistenDao = new UserPersistenDao(userPersistenDaoConfig, this);
        shoppingCarDao = new ShoppingCarDao(shoppingCarDaoConfig, this);
        phoneChargeHistoryDao = new PhoneChargeHistoryDao(phoneChargeHistoryDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        uploadInfoDao = new UploadInfoDao(uploadInfoDaoConfig, this);
        welcomePicInfoDao = new WelcomePicInfoDao(welcomePicInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the base session can route a call on a plain
        // entity object to the right DAO.
        registerDao(UserPersisten.class, userPersistenDao);
        registerDao(ShoppingCar.class, shoppingCarDao);
        registerDao(PhoneChargeHistory.class, phoneChargeHistoryDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(UploadInfo.class, uploadInfoDao);
        registerDao(WelcomePicInfo.class, welcomePicInfoDao);
    }

    public UserPersistenDao getUserPersistenDao() {
        return userPersistenDao;
    }

    public ShoppingCarDao getShoppingCarDao() {
        return shoppingCarDao;
    }

    public PhoneChargeHistoryDao getPhoneChargeHistoryDao() {
        return phoneChargeHistoryDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public UploadInfoDao getUploadInfoDao() {
        return uploadInfoDao;
    }

    public WelcomePicInfoDao getWelcomePicInfoDao() {
        return welcomePicInfoDao;
    }

}
