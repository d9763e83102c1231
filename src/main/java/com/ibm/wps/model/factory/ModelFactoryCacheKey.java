/*
 * Provides the keys for the model factory's caches, each key naming the scope a cached model
 * belongs to. The abstract base holds the model type and forces every subclass to define hashCode,
 * equals and toString, so that two keys built from equal values match. UserSpecificModelCacheKey
 * adds user, virtual portal, isolation mode, markup and device class, and SessionDependentCacheKey
 * extends it with a session ID. SingletonModelCacheKey uses only model type and isolation mode.
 * PublicPagesInvalidationCacheKey stands apart from the base class and keys only on a virtual
 * portal ID.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.ObjectID;
import com.ibm.portal.devicesupport.DeviceClass;

import java.io.Serializable;

/**
 * Cache key for all caches of the Portal specific model factory implementation.
 * Different scopes are supplied via a ModelType especially created for this 
 * purpose.
 * 
 * For Session specific models the cache key has to store a user id and a
 * session id.
 * 
 * For private user models the cache key has to store a user id.
 * 
 * For all other models a null user ID must work.
 * 
 */
public abstract class ModelFactoryCacheKey implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static final long serialVersionUID = 800;

    /**
     * Included in the equals and hashCode of every subclass. It may be null; a null model type
     * equals only another null and adds 0 to the hash.
     */
    protected final ModelType modelType;

    public ModelFactoryCacheKey(ModelType modelType) {
        super();
        this.modelType = modelType;
    }

    /**
     * Redeclared abstract so that each concrete key must override the Object versions instead of
     * inheriting identity-based ones.
     */
    public abstract int hashCode();

    public abstract boolean equals(Object obj);

    public abstract String toString();

    /**
   	 * Cache key that stores the user and the model type.
   	 * 
   	 */
   	public static class UserSpecificModelCacheKey extends ModelFactoryCacheKey {
        private static final long serialVersionUID = 800;

   		private final ObjectID userID;
   		private final ObjectID virtualPortalID;

   		private final IsolationMode isolationMode;
   		private final String markup;
        private final DeviceClass deviceClass;
   		public UserSpecificModelCacheKey(ObjectID userID, ModelType modelType, IsolationMode isolationMode, ObjectID virtualPortalID, String markup) {
    		// Delegates with a null device class. A key from this constructor therefore equals a
    		// six-argument key only if that key was also given null.
    		this(userID, modelType, isolationMode, virtualPortalID, markup, null);
    	}

   		public UserSpecificModelCacheKey(ObjectID userID, ModelType modelType, IsolationMode isolationMode, ObjectID virtualPortalID, String markup, DeviceClass deviceClass) {
   			super(modelType);
   			this.userID = userID;
   			this.isolationMode = isolationMode;
   			this.virtualPortalID = virtualPortalID;
   			this.markup = markup;
            this.deviceClass = deviceClass;
   		}

   		/**
   		 * @return The User ID for this cache key. May be null.
   		 */
   		public ObjectID getUserID() {
   			return userID;
   		}

   		public int hashCode() {
   			// Folds six fields in a fixed order with the multiplier 31, a null field adding 0.
   			// With every field null, the steps give 31, 961, 29791, 923521, 28629151 and finally
   			// 887503681.
   			final int prime = 31;
   		    int result = 1;
   		    result = prime * result + ((isolationMode == null) ? 0 : isolationMode.hashCode());
   		    result = prime * result + ((modelType == null) ? 0 : modelType.hashCode());
   		    result = prime * result + ((userID == null) ? 0 : userID.hashCode());
   		    result = prime * result + ((virtualPortalID == null) ? 0 : virtualPortalID.hashCode());
   		    result = prime * result + ((markup == null) ? 0 : markup.hashCode());
            result = prime * result + ((deviceClass == null) ? 0 : deviceClass.hashCode());
   		    return result;
   		}

   		public boolean equals(Object obj) {
   			// Compares the same six fields as hashCode, each null-safe, so equal keys always hash
   			// alike. Because it compares getClass, a UserSpecificModelCacheKey never equals a
   			// SessionDependentCacheKey even when all shared fields match.
   			if (this == obj) {
   				return true;
   			}
   			if (obj == null) {
   				return false;
   			}
   			if (getClass() != obj.getClass()) {
   				return false;
   			}
   			final UserSpecificModelCacheKey other = (UserSpecificModelCacheKey) obj;
   			if (isolationMode == null) {
   				if (other.isolationMode != null) {
   					return false;
   				}
   			} else if (!isolationMode.equals(other.isolationMode)) {
   				return false;
   			}
   			if (modelType == null) {
   				if (other.modelType != null) {
   					return false;
   				}
   			} else if (!modelType.equals(other.modelType)) {
   				return false;
   			}
   			if (userID == null) {
   				if (other.userID != null) {
   					return false;
   				}
   			} else if (!userID.equals(other.userID)) {
   				return false;
   			}
   			if (virtualPortalID == null) {
   				if (other.virtualPortalID != null) {
   					return false;
   				}
   			} else if (!virtualPortalID.equals(other.virtualPortalID)) {
   				return false;
   			}
   			if (markup == null) {
   				if (other.markup != null) {
   					return false;
   				}
   			} else if (!markup.equals(other.markup)) {
   				return false;
   			}
            if (deviceClass == null) {
                if (other.deviceClass != null) {
                    return false;
                }
            } else if (!deviceClass.equals(other.deviceClass)) {
                return false;
            }
   			return true;
   		}

   		public String toString() {
   			return "UserSpecificModelCacheKey [userID=" + userID + ", virtualPortalID=" + virtualPortalID + ", modelType=" + modelType
   					+ ", isolationMode=" + isolationMode + ", markup=" + markup + ", deviceClass=" + deviceClass + "]";
   		}
   	}

   	/**
   	 * Cache key that stores the user, the session and the model type.
   	 * 
   	 */
   	public static class SessionDependentCacheKey extends UserSpecificModelCacheKey {
        private static final long serialVersionUID = 800;

   		private final String sessionID;

   		public SessionDependentCacheKey(ObjectID userID, ModelType modelType, IsolationMode isolationMode, ObjectID virtualPortalID, String sessionID, String markup) {
   			// Takes the session ID before the markup, while the superclass constructors take the
   			// markup last. This form passes no device class, which the five-argument superclass
   			// constructor sets to null.
   			super(userID, modelType, isolationMode, virtualPortalID, markup);
   			this.sessionID = sessionID;
   		}

        public SessionDependentCacheKey(ObjectID userID, ModelType modelType, IsolationMode isolationMode, ObjectID virtualPortalID, String sessionID, String markup, DeviceClass deviceClass) {
            super(userID, modelType, isolationMode, virtualPortalID, markup, deviceClass);
            this.sessionID = sessionID;
        }

   		public int hashCode() {
   			// Starts from the superclass hash and folds in the session ID one more step. In the
   			// all-null example, 887503681 times 31 overflows int and wraps to 1742810335, which is
   			// still a valid hash.
   			final int prime = 31;
   			int result = super.hashCode();
   			result = prime * result + ((sessionID == null) ? 0 : sessionID.hashCode());
   			return result;
   		}

   		public boolean equals(Object obj) {
   			// The superclass check already rejects null and other classes, so the cast is reached
   			// only for another SessionDependentCacheKey. Two keys for the same user and model but
   			// different sessions are unequal.
   			if (this == obj) {
   				return true;
   			}
   			if (!super.equals(obj)) {
   				return false;
   			}
   			if (getClass() != obj.getClass()) {
   				return false;
   			}
   			final SessionDependentCacheKey other = (SessionDependentCacheKey) obj;
   			if (sessionID == null) {
   				if (other.sessionID != null) {
   					return false;
   				}
   			} else if (!sessionID.equals(other.sessionID)) {
   				return false;
   			}
   			return true;
   		}

   		public String toString() {
   			return "SessionDependentCacheKey [sessionID=" + sessionID + "(" + super.toString() + ")" + "]";
   		}

   		public String getSessionID() {
   			return sessionID;
   		}
   	}

   	/**
   	 * Simple cache key class that only cares about model type and isolation mode.
   	 * 
   	 */
   	public static class SingletonModelCacheKey extends ModelFactoryCacheKey {
        private static final long serialVersionUID = 800;
        
   		private final IsolationMode isolationMode;

   		/**
   		 * Every user and session share one key for each pair of model type and isolation mode.
   		 */
   		public SingletonModelCacheKey(ModelType modelType, IsolationMode isolationMode) {
   			super(modelType);
   			this.isolationMode = isolationMode;
   		}

   		public int hashCode() {
   			// With both fields null the result is 31 * 31 = 961.
   			final int prime = 31;
   		    int result = 1;
   		    result = prime * result + ((isolationMode == null) ? 0 : isolationMode.hashCode());
   		    result = prime * result + ((modelType == null) ? 0 : modelType.hashCode());
   		    return result;
   		}

   		public boolean equals(Object obj) {
   			if (this == obj)
   				return true;
   			if (obj == null)
   				return false;
   			if (getClass() != obj.getClass())
   				return false;
   			final SingletonModelCacheKey other = (SingletonModelCacheKey) obj;
   			if (isolationMode == null) {
   				if (other.isolationMode != null)
   					return false;
   			} else if (!isolationMode.equals(other.isolationMode))
   				return false;
   			if (modelType == null) {
   				if (other.modelType != null)
   					return false;
   			} else if (!modelType.equals(other.modelType))
   				return false;
   			return true;
   		}

   		public String toString() {
   			return "SingletonModelCacheKey [isolationMode=" + isolationMode + ", modelType=" + modelType + "]";
   		}
   	}

    /**
     * Cache key for the caches that are responsible for
     * caching the public pages or folders.
     * 
     */
    public static class PublicPagesInvalidationCacheKey implements Serializable {
        private static final long serialVersionUID = 800;
        
        /**
         * The only field, so keys for the same virtual portal are equal. A null ID is accepted and
         * hashes to 31.
         */
        private final ObjectID virtualPortalID;

        public PublicPagesInvalidationCacheKey(ObjectID virtualPortalID) {
            this.virtualPortalID = virtualPortalID;
        }

        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((virtualPortalID == null) ? 0 : virtualPortalID.hashCode());
            return result;
        }

        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            final PublicPagesInvalidationCacheKey other = (PublicPagesInvalidationCacheKey) obj;
            if (virtualPortalID == null) {
                if (other.virtualPortalID != null)
                    return false;
            } else if (!virtualPortalID.equals(other.virtualPortalID))
                return false;
            return true;
        }

        public String toString() {
            return "PublicPagesInvalidationCacheKey [virtualPortalID=" + virtualPortalID + "]";
        }
    }
}
