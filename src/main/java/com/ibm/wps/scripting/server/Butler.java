package com.ibm.wps.scripting.server;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeLocatorProvider;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryEventListener;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.modelfactory.ModelFactoryServiceImpl;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.util.Collections;

/**
 * The scripting server's way to the portal: the models a scripting session works on, read through
 * the model factory service for the session's user in isolated (administrative) mode, the event
 * broker that the change trackers listen to, and the object ID serialization of the wire.
 */
final class Butler
{
	/** The markup of the models the scripting sessions read. */
	private static final String MARKUP = "html";

	private Butler()
	{
	}

	static EventBrokerService getEventBroker() throws ServerException
	{
		try
		{
			return (EventBrokerService) ServiceManager.getService(EventBrokerService.class, true);
		}
		catch (RuntimeException e)
		{
			throw new ServerException(ServerMessages.EXCEPTION_0, e);
		}
	}

	/** The context of the session's user; without a session, the anonymous context. */
	static ModelContext getModelContext(WPScriptSession session)
	{
		return getModelContext(session, null);
	}

	/** The context of the session's user for the given context object (a page), which may be null. */
	static ModelContext getModelContext(WPScriptSession session, ObjectID contextID)
	{
		if (session == null)
			return new ModelFactoryServiceImpl.AnonModelContextImpl();
		return new ModelContextImpl(session.getUser(), Collections.singletonList(MARKUP), contextID, null);
	}

	/** A command runs on the models read through its context: nothing is held before it starts. */
	static void beginRequest(ModelContext context)
	{
	}

	/** After a command the models of its user are dropped, so that the next fetch reads what it changed. */
	static void endRequest(ModelContext context) throws ServerException
	{
		if (context != null && context.getUser() != null)
			((ModelFactoryEventListener) getModelFactoryService().getModelFactory()).clearModelCache(context.getUser().getObjectID());
	}

	/** Drops the models cached for the session's user. */
	static void flushModelCache(WPScriptSession session) throws ServerException
	{
		endRequest(getModelContext(session));
	}

	static RuntimeContentModel getContentModel(WPScriptSession session) throws ServerException
	{
		return (RuntimeContentModel) getTreeModel(ModelType.CONTENT, session);
	}

	/** The layout of the page contextID in the session's content model. */
	static RuntimeAdminLayoutModel getLayoutModel(WPScriptSession session, ObjectID contextID) throws Exception
	{
		RuntimeContentModel content = getContentModel(session);
		ContentPage page = (ContentPage) ((RuntimeLocatorProvider) content).getRuntimeLocator().findByID(null, contextID);
		return (RuntimeAdminLayoutModel) content.getLayoutModel(null, page);
	}

	static VirtualPortalList getVPList(WPScriptSession session) throws ServerException
	{
		return (VirtualPortalList) getListModel(ModelType.VIRTUAL_PORTAL, session);
	}

	static SkinList getSkinList(WPScriptSession session) throws ServerException
	{
		return (SkinList) getListModel(ModelType.SKIN, session);
	}

	static ThemeList getThemeList(WPScriptSession session) throws ServerException
	{
		return (ThemeList) getListModel(ModelType.THEME, session);
	}

	static LanguageList getLanguageList(WPScriptSession session) throws ServerException
	{
		return (LanguageList) getListModel(ModelType.LANGUAGE, session);
	}

	static ListModel getMarkupList(WPScriptSession session) throws ServerException
	{
		return getListModel(ModelType.MARKUP, session);
	}

	/** The portal's URL mapping contexts, unrestricted. */
	static MappingURLTreeModelImpl getURLMappingModel() throws ModelException
	{
		return MappingURLTreeModelImpl.getInstance();
	}

	static ObjectID.Serializer getSerializerFor(StringBuffer sb) throws SerializationException
	{
		return (ObjectID.Serializer) SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, false)
			.getSerializer(ObjectID.Serializer.class);
	}

	static ObjectID.Deserializer getDeserializerFrom(String s) throws SerializationException
	{
		return (ObjectID.Deserializer) SerializationMgr.getSerialization().getStringDeserializerFactory(s, 0)
			.getDeserializer(ObjectID.Deserializer.class);
	}

	/** Virtual portals are listed live without a session, as the model factory service lists them at its start. */
	private static ListModel getListModel(ModelType type, WPScriptSession session) throws ServerException
	{
		try
		{
			IsolationMode mode = session == null ? IsolationMode.LIVE : IsolationMode.ISOLATED;
			return (ListModel) getRuntimeModelFactory().getRuntimeListModel(type, mode, getModelContext(session), null);
		}
		catch (ServerException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServerException(ServerMessages.EXCEPTION_0, e);
		}
	}

	private static Object getTreeModel(ModelType type, WPScriptSession session) throws ServerException
	{
		try
		{
			return getRuntimeModelFactory().getRuntimeTreeModel(type, IsolationMode.ISOLATED, getModelContext(session), null);
		}
		catch (ServerException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServerException(ServerMessages.EXCEPTION_0, e);
		}
	}

	private static RuntimeModelFactory getRuntimeModelFactory() throws ServerException
	{
		return getModelFactoryService().getRuntimeModelFactory();
	}

	private static ModelFactoryService getModelFactoryService() throws ServerException
	{
		try
		{
			return (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true);
		}
		catch (RuntimeException e)
		{
			throw new ServerException(ServerMessages.EXCEPTION_0, e);
		}
	}
}
