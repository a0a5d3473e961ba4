/*
 * A console menu for adding, changing, deleting, listing and searching rows of a Clientes table
 * over one JDBC connection. main opens the connection, then loops showing the menu until option 6
 * is read, and closes the connection afterwards. Each option reads fields with Keyboard, runs a
 * parameterised statement, and prints rows through mostrarCliente. Rows are matched by the codigo
 * column throughout.
 */
package taldarex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Main 
{	
	public static void main(String[] args) 
	{
		String nomeDriver="com.mysql.jdbc.Driver";
		// The database URL can be replaced with the localBancoDados system property; the literal
		// is used only when that property is unset.
		String localBancoDados=System.getProperty("localBancoDados","jdbc:mysql://10.3.4.17:3306/sistema");
		String usuario="administrador";
		String senha="SENHA_AQUI";
		Connection conexao=null;
		
		try {
			// Loading the driver class registers it with DriverManager, which must happen before
			// getConnection; any failure leaves conexao null.
			Class.forName(nomeDriver).newInstance();
			conexao=DriverManager.getConnection(localBancoDados,usuario,senha);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null conexao skips the whole menu and prints the connection error instead.
		if(conexao!=null){	
			int opcao=0;
			// opcao starts at 0 so the loop body runs at least once; only a read of 6 ends it.
			while (opcao!=6)
			{
				System.out.println("+===================================================+");
				System.out.println("|            Cadastreitor Tanajara                  |");
				System.out.println("+===================================================+");
				System.out.println("\n\n\n");
				System.out.println("                1 - Incluir");
				System.out.println("                2 - Alterar");
				System.out.println("                3 - Excluir");
				System.out.println("                4 - Listar");
				System.out.println("                5 - Buscar");
				System.out.println("                6 - Sair");
				opcao=Keyboard.readInt("\n          Entre com a sua opcao ");
				switch(opcao)
					{
					case 1:
							// These variables are declared in case 1 but stay in scope for the
							// whole switch block, so cases 2, 3 and 5 reuse them after assigning
							// them first.
							String codigo=Keyboard.readString("Codigo_____:");
							String nome=Keyboard.readString("Nome_______:");
							String endereco=Keyboard.readString("Endereco___:");
							String cidade=Keyboard.readString("Cidade_____:");
							String bairro=Keyboard.readString("Bairro_____:");
							String telefone=Keyboard.readString("Telefone___:");
							String email=Keyboard.readString("E-mail_____:");
							char resp=Keyboard.readChar("Confirma os dados(S/N)");
							// Anything other than s or S discards the entered fields without
							// touching the table.
							if(resp=='s'||resp=='S')
							{
								try {
									PreparedStatement st=conexao.prepareStatement
									(
											 "Insert into Clientes(codigo, nome, endereco, cidade, bairro, telefone, email)"
											+"values(?,?,?,?,?,?,?)"
									);
									st.setString(1,codigo);
									st.setString(2,nome);
									st.setString(3,endereco);
									st.setString(4,cidade);
									st.setString(5,bairro);
									st.setString(6,telefone);
									st.setString(7,email);
									st.execute();
									st.close();
										
								} catch (Exception e) 
								{
									System.out.println("Erro ao Incluir dado\n" + e);
								}
							}
							break;
					case 2:
							// Changing a client first looks it up by codigo, so a missing code
							// never reaches the update prompts.
							codigo=Keyboard.readString("Codigo_____:");
							try {
								PreparedStatement st=conexao.prepareStatement("Select * from Clientes Where codigo=?");
								st.setString(1,codigo);
								ResultSet rs=st.executeQuery();
								if(rs.next())
								{																												
									// The current values are shown before the new ones are read,
									// and every field except codigo must be typed again.
									mostrarCliente(rs);
									nome=Keyboard.readString("Nome_______:");
									endereco=Keyboard.readString("Endereco___:");
									cidade=Keyboard.readString("Cidade_____:");
									bairro=Keyboard.readString("Bairro_____:");
									telefone=Keyboard.readString("Telefone___:");
									email=Keyboard.readString("E-mail_____:");
									resp=Keyboard.readChar("Confirma os dados(S/N)");
									if(resp=='s'||resp=='S')
									{
										try {
											PreparedStatement stUpdate=conexao.prepareStatement
											(
													"Update Clientes set nome=?,"
													+"endereco=?,"
													+"cidade=?,"
													+"bairro=?,"
													+"telefone=?,"
													+"email=? "
													+"where codigo=?"
											);
											stUpdate.setString(1,nome);
											stUpdate.setString(2,endereco);
											stUpdate.setString(3,cidade);
											stUpdate.setString(4,bairro);
											stUpdate.setString(5,telefone);
											stUpdate.setString(6,email);
											// codigo is only the key in the WHERE clause, so an
											// update never changes it.
											stUpdate.setString(7,codigo);
											stUpdate.execute();
											stUpdate.close();
												
										} catch (Exception e) 
										{
											System.out.println("Erro ao Incluir dado\n" + e);
											Keyboard.readString("Pressione <Enter> para continuar");
										}
									}
								}else
								{
									System.out.println("Registro nao encontrado!");
									Keyboard.readString("Pressione <Enter> para continuar");
								}
								// The lookup statement is closed on both the found and not-found
								// paths, but not when an exception is thrown.
								st.close();
							} catch (SQLException e) 
							{
								e.printStackTrace();
							}	
						break;
					case 3:
						codigo=Keyboard.readString("Codigo_____:");
						try {
							PreparedStatement st=conexao.prepareStatement("Select * from Clientes Where codigo=?");
							st.setString(1,codigo);
							ResultSet rs=st.executeQuery();
							if(rs.next())
							{
								mostrarCliente(rs);
								resp=Keyboard.readChar("Confirma os dados(S/N)");
								if(resp=='s'||resp=='S')
								{
									// The delete runs inside the same try as the lookup, so its
									// SQLException is reported with the same message.
									PreparedStatement stDelete=conexao.prepareStatement("Delete from Clientes where codigo=?");
									stDelete.setString(1,codigo);
									stDelete.execute();
									stDelete.close();
								}
							}else
							{
								System.out.println("Registro nao encontrado!");
								Keyboard.readString("Pressione <Enter> para continuar");
							}
							st.close();
						} catch (SQLException e) 
						{
							System.out.println("Erro ao Excluir dado\n" + e);
						}
						break;
					case 4:
						try {
							// The statement has no named variable, so it is reached again through
							// rs.getStatement() to close it.
							ResultSet rs=conexao.prepareStatement("Select * from Clientes").executeQuery();
							while(rs.next())
								mostrarCliente(rs);
							// If no client exists, the loop prints nothing and only the pause
							// prompt appears.
							rs.getStatement().close();
						} catch (SQLException e) 
						{
							e.printStackTrace();
						}
						Keyboard.readString("Pressione <Enter> para continuar");
						break;
					case 5:
						codigo=Keyboard.readString("Codigo_____:");
						try {
							PreparedStatement st=conexao.prepareStatement("Select * from Clientes Where codigo=?");
							st.setString(1,codigo);
							ResultSet rs=st.executeQuery();
							// The first next() call both tests for a match and moves onto the
							// first row, so the do-while prints that row before advancing; every
							// matching row is shown.
							if(!rs.next())
								System.out.println("Registro nao encontrado!");
							else
								do
								{
									mostrarCliente(rs);
								} while(rs.next());
							st.close();
						} catch (SQLException e) 
						{
							e.printStackTrace();
						}
						Keyboard.readString("Pressione <Enter> para continuar");
						break;
					case 6:
						
						// Breaking with opcao equal to 6 makes the while condition false, which
						// leads to closing the connection.
						break;
				
					default:
						// Any number outside 1 to 6 shows this message and the menu again.
						System.out.println("Opcao Invalida!");
						Keyboard.readString("Pressione <Enter> para continuar");
					
					
					}
					
			}			
			try {
				// Reached only after the menu loop ends, so the single connection serves every
				// option.
				conexao.close();
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}
		else
			System.out.println("Não foi possivel se conectar ao Banco de Dados!");
	}	
	
	/**
	 * Prints the seven fields of the client at the current row of rs.
	 */
	static void mostrarCliente(ResultSet rs) throws SQLException
	{
		// Columns are read by name, so the printed order does not depend on the table's column
		// order; a NULL value prints as the text null through string concatenation.
		System.out.println("Codigo_____:"+rs.getString("codigo"));
		System.out.println("Nome_______:"+rs.getString("nome"));
		System.out.println("Endereco___:"+rs.getString("endereco"));
		System.out.println("Cidade_____:"+rs.getString("cidade"));
		System.out.println("Bairro_____:"+rs.getString("bairro"));
		System.out.println("Telefone___:"+rs.getString("telefone"));
		System.out.println("Email______:"+rs.getString("email"));
	}
	
	
	
	
	
	
	
}
