package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.RepositorySettingConfig;
import com.eviware.soapui.config.RepositorySettingListConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML list of "entry" elements (@http://eviware.com/soapui/config).
 *
 * This is a complex type.
 */
public class RepositorySettingListConfigImpl extends XmlComplexContentImpl implements RepositorySettingListConfig
{
	private static final long serialVersionUID = 1L;

	public RepositorySettingListConfigImpl( SchemaType sType )
	{
		super( sType );
	}

	private static final QName ENTRY$0 = new QName( "http://eviware.com/soapui/config", "entry" );

	/**
	 * Gets a List of "entry" elements
	 */
	public List<RepositorySettingConfig> getEntryList()
	{
		final class EntryList extends AbstractList<RepositorySettingConfig>
		{
			public RepositorySettingConfig get( int i )
			{
				return RepositorySettingListConfigImpl.this.getEntryArray( i );
			}

			public RepositorySettingConfig set( int i, RepositorySettingConfig o )
			{
				RepositorySettingConfig old = RepositorySettingListConfigImpl.this.getEntryArray( i );
				RepositorySettingListConfigImpl.this.setEntryArray( i, o );
				return old;
			}

			public void add( int i, RepositorySettingConfig o )
			{
				RepositorySettingListConfigImpl.this.insertNewEntry( i ).set( o );
			}

			public RepositorySettingConfig remove( int i )
			{
				RepositorySettingConfig old = RepositorySettingListConfigImpl.this.getEntryArray( i );
				RepositorySettingListConfigImpl.this.removeEntry( i );
				return old;
			}

			public int size()
			{
				return RepositorySettingListConfigImpl.this.sizeOfEntryArray();
			}

		}

		synchronized( monitor() )
		{
			check_orphaned();
			return new EntryList();
		}
	}

	/**
	 * Gets array of all "entry" elements
	 * @deprecated
	 */
	@Deprecated
	public RepositorySettingConfig[] getEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			List targetList = new ArrayList();
			get_store().find_all_element_users( ENTRY$0, targetList );
			RepositorySettingConfig[] result = new RepositorySettingConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	/**
	 * Gets ith "entry" element
	 */
	public RepositorySettingConfig getEntryArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RepositorySettingConfig target = null;
			target = (RepositorySettingConfig)get_store().find_element_user( ENTRY$0,
					i );

			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	/**
	 * Returns number of "entry" element
	 */
	public int sizeOfEntryArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( ENTRY$0 );
		}
	}

	/**
	 * Sets array of all "entry" element
	 */
	public void setEntryArray( RepositorySettingConfig[] entryArray )
	{
		check_orphaned();
		arraySetterHelper( entryArray, ENTRY$0 );
	}

	/**
	 * Sets ith "entry" element
	 */
	public void setEntryArray( int i, RepositorySettingConfig entry )
	{
		generatedSetterHelperImpl( entry, ENTRY$0, i, ( short )2 );
	}

	/**
	 * Inserts and returns a new empty value (as xml) as the ith "entry" element
	 */
	public RepositorySettingConfig insertNewEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RepositorySettingConfig target = null;
			target = (RepositorySettingConfig)get_store().insert_element_user( ENTRY$0,
					i );
			return target;
		}
	}

	/**
	 * Appends and returns a new empty value (as xml) as the last "entry" element
	 */
	public RepositorySettingConfig addNewEntry()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			RepositorySettingConfig target = null;
			target = (RepositorySettingConfig)get_store().add_element_user( ENTRY$0 );
			return target;
		}
	}

	/**
	 * Removes the ith "entry" element
	 */
	public void removeEntry( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			get_store().remove_element( ENTRY$0, i );
		}
	}
}
