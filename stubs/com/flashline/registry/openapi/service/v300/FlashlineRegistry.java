// Stand-in for the registry interface of OER's client library, written from this project's calls; not Oracle's code.
package com.flashline.registry.openapi.service.v300;

import com.flashline.registry.openapi.entity.AcceptableValueList;
import com.flashline.registry.openapi.entity.Asset;
import com.flashline.registry.openapi.entity.AssetSummary;
import com.flashline.registry.openapi.entity.AssetType;
import com.flashline.registry.openapi.entity.AuthToken;
import com.flashline.registry.openapi.entity.Categorization;
import com.flashline.registry.openapi.entity.CategorizationType;
import com.flashline.registry.openapi.entity.Project;
import com.flashline.registry.openapi.entity.RegistryUser;
import com.flashline.registry.openapi.query.AcceptableValueListCriteria;
import com.flashline.registry.openapi.query.AssetCriteria;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The calls of an OER registry. Each call but the login takes the token that the login issued.
 */
public interface FlashlineRegistry extends Remote {

    /**
     * Declares only the calls this project makes, while the registry interface in OER's client
     * library declares many more.
     */
    AuthToken authTokenCreateWithLicense(String userName, String password, String license) throws RemoteException;

    void authTokenValidate(AuthToken token) throws RemoteException;

    void authTokenDelete(AuthToken token) throws RemoteException;

    RegistryUser userReadByAuthToken(AuthToken token) throws RemoteException;

    AssetType[] assetTypeQuery(AuthToken token) throws RemoteException;

    Project[] projectQuery(AuthToken token) throws RemoteException;

    Asset[] assetQuery(AuthToken token, AssetCriteria criteria) throws RemoteException;

    AssetSummary[] assetQuerySummary(AuthToken token, AssetCriteria criteria) throws RemoteException;

    Asset assetRead(AuthToken token, long assetID) throws RemoteException;

    Asset assetUpdate(AuthToken token, Asset asset) throws RemoteException;

    CategorizationType categorizationTypeRead(AuthToken token, long typeID) throws RemoteException;

    Categorization categorizationRead(AuthToken token, long categorizationID) throws RemoteException;

    Categorization[] categorizationChildQuery(AuthToken token, long typeID, long parentID) throws RemoteException;

    AcceptableValueList[] acceptableValueListQuery(AuthToken token, AcceptableValueListCriteria criteria)
        throws RemoteException;

    boolean oacModeEnabled(AuthToken token) throws RemoteException;
}
