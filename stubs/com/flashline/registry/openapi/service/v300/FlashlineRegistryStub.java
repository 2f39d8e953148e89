// Stand-in for the Axis stub of OER's client library, written from this project's calls; not Oracle's code.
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

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

/**
 * Carries each registry call over HTTP to the endpoint: the call's name and arguments go out as a serialized
 * request, and its result or fault comes back the same way. A failure of the transport is an AxisFault.
 */
public class FlashlineRegistryStub extends Stub implements FlashlineRegistry {

    public FlashlineRegistryStub(URL endpoint) {
        cachedEndpoint = endpoint;
    }

    /**
     * Sends the call as Java serialized objects in an HTTP POST (setDoOutput makes
     * HttpURLConnection post) and reads back a serialized reply, whereas the Axis stubs of OER's
     * client library exchange SOAP XML messages; the endpoint must therefore be a server that
     * reads Java object streams, as OERServer does.
     */
    private Object invoke(String call, Object... args) throws RemoteException {
        Object result;
        try {
            HttpURLConnection http = (HttpURLConnection)cachedEndpoint.openConnection();
            http.setConnectTimeout(getTimeout());
            http.setReadTimeout(getTimeout());
            http.setDoOutput(true);
            ObjectOutputStream out = new ObjectOutputStream(http.getOutputStream());
            out.writeObject(call);
            out.writeObject(args);
            out.close();
            ObjectInputStream in = new ObjectInputStream(http.getInputStream());
            result = in.readObject();
            in.close();
        } catch (Exception e) {
            throw AxisFault.makeFault(e);
        }
        if (result instanceof RemoteException) {
            throw (RemoteException)result;
        }
        return result;
    }

    public AuthToken authTokenCreateWithLicense(String userName, String password, String license)
        throws RemoteException {
        return (AuthToken)invoke("authTokenCreateWithLicense", userName, password, license);
    }

    public void authTokenValidate(AuthToken token) throws RemoteException {
        invoke("authTokenValidate", token);
    }

    public void authTokenDelete(AuthToken token) throws RemoteException {
        invoke("authTokenDelete", token);
    }

    public RegistryUser userReadByAuthToken(AuthToken token) throws RemoteException {
        return (RegistryUser)invoke("userReadByAuthToken", token);
    }

    public AssetType[] assetTypeQuery(AuthToken token) throws RemoteException {
        return (AssetType[])invoke("assetTypeQuery", token);
    }

    public Project[] projectQuery(AuthToken token) throws RemoteException {
        return (Project[])invoke("projectQuery", token);
    }

    public Asset[] assetQuery(AuthToken token, AssetCriteria criteria) throws RemoteException {
        return (Asset[])invoke("assetQuery", token, criteria);
    }

    public AssetSummary[] assetQuerySummary(AuthToken token, AssetCriteria criteria) throws RemoteException {
        return (AssetSummary[])invoke("assetQuerySummary", token, criteria);
    }

    public Asset assetRead(AuthToken token, long assetID) throws RemoteException {
        return (Asset)invoke("assetRead", token, assetID);
    }

    public Asset assetUpdate(AuthToken token, Asset asset) throws RemoteException {
        return (Asset)invoke("assetUpdate", token, asset);
    }

    public CategorizationType categorizationTypeRead(AuthToken token, long typeID) throws RemoteException {
        return (CategorizationType)invoke("categorizationTypeRead", token, typeID);
    }

    public Categorization categorizationRead(AuthToken token, long categorizationID) throws RemoteException {
        return (Categorization)invoke("categorizationRead", token, categorizationID);
    }

    public Categorization[] categorizationChildQuery(AuthToken token, long typeID, long parentID)
        throws RemoteException {
        return (Categorization[])invoke("categorizationChildQuery", token, typeID, parentID);
    }

    public AcceptableValueList[] acceptableValueListQuery(AuthToken token, AcceptableValueListCriteria criteria)
        throws RemoteException {
        return (AcceptableValueList[])invoke("acceptableValueListQuery", token, criteria);
    }

    public boolean oacModeEnabled(AuthToken token) throws RemoteException {
        return (Boolean)invoke("oacModeEnabled", token);
    }
}
