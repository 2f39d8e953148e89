/*
 * Represents one typed link between a source and a target asset, built from an OER relationship
 * type. Each constructor copies the type's ID, name, trimmed role names and direction, and takes
 * each end either as an Asset or as a raw ID. An end given only by ID is read through the adapter
 * on the first getSource or getTarget call and kept from then on. Equality and hashing use the
 * type, both IDs and both role names, so a relationship counts as the same whether or not its
 * assets have been loaded.
 */
package oracle.jdeveloper.oer1013.impl;

import com.flashline.registry.openapi.entity.RelationshipType;

import oracle.jdeveloper.oer.Asset;
import oracle.jdeveloper.oer.Relationship;
import oracle.jdeveloper.oer.RepositoryException;

public class RelationshipImpl implements Relationship {
	/**
	 * Both ends are given, so no adapter is kept and getSource/getTarget return these assets
	 * without a repository read.
	 */
	public RelationshipImpl(RelationshipType relType,
						  	Asset src,
						  	Asset target) { 
		_source = src;
		_target = target;
		_sourceID = src.getID();
		_targetID = target.getID();
		_relTypeID = relType.getID();
		_relTypeName = relType.getName();
		_srcRoleName = removeExtraneous(relType.getDisplayPrimary());
		_targetRoleName = removeExtraneous(relType.getDisplaySecondary());
		_direction = getDirectionKind(relType.getDirection());
	}
	
	/**
	 * The source is known only by ID; _source stays null until getSource loads it, and until then
	 * toString prints the raw ID.
	 */
	public RelationshipImpl(RelationshipType relType,
					  	    long srcID,
						    Asset target,
						    OERAdapter oer) {
		_oer = oer;
		_sourceID = new Long(srcID);
		_target = target;
		_relTypeID = relType.getID();
		_relTypeName = relType.getName();
		_srcRoleName = removeExtraneous(relType.getDisplayPrimary());
		_targetRoleName = removeExtraneous(relType.getDisplaySecondary());
		_direction = getDirectionKind(relType.getDirection());
	}
	
	/**
	 * Mirror of the previous constructor: here the target is loaded on the first getTarget call.
	 */
	public RelationshipImpl(RelationshipType relType,
			  	    		Asset src,
			  	    		long targetID,
			  	    		OERAdapter oer) {
		_oer = oer;
		_source = src;
		_targetID = new Long(targetID);
		_relTypeID = relType.getID();
		_relTypeName = relType.getName();
		_srcRoleName = removeExtraneous(relType.getDisplayPrimary());
		_targetRoleName = removeExtraneous(relType.getDisplaySecondary());
		_direction = getDirectionKind(relType.getDirection());
	}

    /**
     * Cuts at the first " [" found after position 0, so "Consumer [uses]" becomes "Consumer"; a
     * name without it, or one that starts with it, comes back unchanged.
     */
    private String removeExtraneous(String roleName) {
        int index = roleName.indexOf(" [");
    	if (index > 0) {
    		roleName = roleName.substring(0, index);
    	}
    	return roleName;
    }
         
    /**
     * Matches by ID rather than by reference, so another instance of the same asset still counts
     * as the source. Any asset whose ID differs from the source's gets the source back. Both calls
     * may read from the repository.
     */
    public Asset getOpposite(Asset asset) throws RepositoryException {
    	if (getSource().getID().equals(asset.getID())) {
    		return getTarget();
    	} else {
    		return getSource();
    	}
    }

    public Asset getSource() throws RepositoryException {
    	// Loads on demand and caches the result, so later calls make no further reads.
    	if (_source == null) {
    		_source = _oer.assetRead(_sourceID);
    	}    	
    	return _source;
    }

    public String getSourceRoleName() {
    	return _srcRoleName;
    }

    public Asset getTarget() throws RepositoryException {
    	if (_target == null) {
    		_target = _oer.assetRead(_targetID);
    	}
    	
    	return _target;
    }

    public String getTargetRoleName() {
    	return _targetRoleName;
    }
    
    public DirectionKind getDirectionKind() {
        return _direction;
    }
    
    public String getTypeName() {
    	return _relTypeName;
    }

	public void setTarget(Asset target) {
		_target = target;
	}
	
	/**
	 * Reads only fields and never loads assets. For example, a bidirectional "contains" link from
	 * ID 12 to ID 34 with roles Parent and Child prints "12 <- [Parent] --| contains |-- [Child]
	 * -> 34".
	 */
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append((_source == null) ? _sourceID : _source.getDisplayName());
		str.append(getDirectionKindFromSrc(_direction));
		str.append("[");
		str.append(_srcRoleName);
		str.append("] --| ");
		str.append(_relTypeName);
		str.append(" |-- [");
		str.append(_targetRoleName);
		str.append("]");
		str.append(getDirectionKindFromTarget(_direction));
		str.append((_target == null) ? _targetID : _target.getDisplayName());
		
		return str.toString();
	}
	
	private static String getDirectionKindFromSrc(DirectionKind dirKind) {
		String arrow = null;
		
		switch(dirKind) {
		case UNIDIRECTIONAL:
			arrow = " >- ";
			break;
		case BIDIRECTIONAL:
			arrow = " <- ";
			break;
		case ORDERED_BIDIRECTIONAL:
			arrow =" <<- ";				
			break;
		default:
			break;
		}
		
		return arrow;
	}
				
	private static String getDirectionKindFromTarget(DirectionKind dirKind) {
		String arrow = null;	
		
		switch(dirKind) {
		case UNIDIRECTIONAL:
			arrow = " -> ";
			break;
		case BIDIRECTIONAL:
			arrow = " -> ";
			break;
		case ORDERED_BIDIRECTIONAL:
			arrow =" ->> ";				
			break;
		default:
			break;
		}
		
		return arrow;
	}
	
	/**
	 * Compares against the enum names ignoring case; null or any other string falls back to
	 * UNIDIRECTIONAL.
	 */
	private DirectionKind getDirectionKind(String direction) {
		DirectionKind dirKind = DirectionKind.UNIDIRECTIONAL;

		if (DirectionKind.BIDIRECTIONAL.getName().equalsIgnoreCase(direction)){
			dirKind = DirectionKind.BIDIRECTIONAL;
		} else if (DirectionKind.ORDERED_BIDIRECTIONAL.getName().equalsIgnoreCase(direction)) {
			dirKind = DirectionKind.ORDERED_BIDIRECTIONAL;
		}
		
		return dirKind;
	}
		
	/**
	 * Folds the long type ID's high and low 32 bits together, then mixes in the same five fields
	 * that equals compares. Assets and direction are left out, so loading an asset later does not
	 * change the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (_relTypeID ^ (_relTypeID >>> 32));
		result = prime * result
				+ ((_relTypeName == null) ? 0 : _relTypeName.hashCode());
		result = prime * result
				+ ((_sourceID == null) ? 0 : _sourceID.hashCode());
		result = prime * result
				+ ((_srcRoleName == null) ? 0 : _srcRoleName.hashCode());
		result = prime * result
				+ ((_targetID == null) ? 0 : _targetID.hashCode());
		result = prime * result
				+ ((_targetRoleName == null) ? 0 : _targetRoleName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance is never equal to a
		// RelationshipImpl.
		if (getClass() != obj.getClass())
			return false;
		RelationshipImpl other = (RelationshipImpl) obj;
		if (_relTypeID != other._relTypeID)
			return false;
		if (_relTypeName == null) {
			if (other._relTypeName != null)
				return false;
		} else if (!_relTypeName.equals(other._relTypeName))
			return false;
		if (_sourceID == null) {
			if (other._sourceID != null)
				return false;
		} else if (!_sourceID.equals(other._sourceID))
			return false;
		if (_srcRoleName == null) {
			if (other._srcRoleName != null)
				return false;
		} else if (!_srcRoleName.equals(other._srcRoleName))
			return false;
		if (_targetID == null) {
			if (other._targetID != null)
				return false;
		} else if (!_targetID.equals(other._targetID))
			return false;
		if (_targetRoleName == null) {
			if (other._targetRoleName != null)
				return false;
		} else if (!_targetRoleName.equals(other._targetRoleName))
			return false;
		return true;
	}

	protected Object getSourceID() {
		return _sourceID;
	}

	protected Object getTargetID() {
		return _targetID;
	}
	
	private long _relTypeID;
	private String _relTypeName;
	private Asset _source;
	/**
	 * Holds the source asset's own ID or a Long built from the raw ID, depending on the
	 * constructor.
	 */
	private Object _sourceID;
	private String _srcRoleName;
	private Asset _target;
	private Object _targetID;
	private String _targetRoleName;
	private DirectionKind _direction;
	/**
	 * Null when both assets were passed in, and used only for the lazy reads.
	 */
	private OERAdapter _oer; 
}
