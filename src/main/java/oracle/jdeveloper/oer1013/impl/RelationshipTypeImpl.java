/*
 * Wraps an OER relationship type, handing its ID, name and display name to IdentifiableBase. It
 * reads the primary and secondary ID arrays once at construction and keeps them.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.RelationshipType;

public class RelationshipTypeImpl extends IdentifiableBase implements RelationshipType {
	/**
	 * Creates a type that wraps an OER relationship type 
	 */
	public RelationshipTypeImpl(com.flashline.registry.openapi.entity.RelationshipType relType) {
		super(relType.getID(), relType.getName(), relType.getDisplayName(), null);
		_delegate = relType;
		_primaryIDs = _delegate.getPrimaryIDs();
		_secondaryIDs = _delegate.getSecondaryIDs();
	}
	
	public long[] getPrimaryIDs() {
		return _primaryIDs;
	}
	
	public long[] getSecondaryIDs() {
		return _secondaryIDs;
	}

	/**
	 * Exposes the wrapped OER type to subclasses and other classes in this package that need the
	 * raw API.
	 */
	protected com.flashline.registry.openapi.entity.RelationshipType getOERRelType() {
		return _delegate;
	}

	private com.flashline.registry.openapi.entity.RelationshipType _delegate;
	private long[] _primaryIDs;
	private long[] _secondaryIDs;
}
